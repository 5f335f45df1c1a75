/*
 * Lets code in this package name the enum nested in DataPackages directly.
 */
package com.evsarel.paquetes.data.datapackages

typealias DataPackageKey = com.evsarel.paquetes.data.DataPackages.DataPackageKey
