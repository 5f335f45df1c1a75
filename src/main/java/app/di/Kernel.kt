package app.di

/** The application's name for the kernel. */
typealias Kernel = com.evsarel.paquetes.DatwallKernel
