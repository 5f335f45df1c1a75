package com.evsarel.paquetes.repositories.models

/** A group of apps sharing one uid, as the applications list calls it. */
typealias SimInfoGroup = app.purchase.AppGroup

typealias Sim = app.purchase.Sim
