/*
 * Choices for ordering the applications list, also reachable as ApplicationsFilter and AppsFilter.
 */
package com.evsarel.paquetes.ui.applications

/** How the applications list is ordered and grouped; stored by name, listed in R.array.filter_options. */
enum class Filter { ActiveNetwork, InternetAccess, HighestCost }

typealias ApplicationsFilter = Filter

typealias AppsFilter = Filter
