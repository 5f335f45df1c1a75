/*
 * Makes app.control.AppsListAdapter available under this package's name.
 */
package com.evsarel.paquetes.ui.applications

typealias AppsListAdapter = app.control.AppsListAdapter
