/*
 * Hosts screens that swap themselves for the next one through replace.
 */
package com.evsarel.paquetes.ui;

import androidx.fragment.app.Fragment;

/**
 * An activity that shows one screen at a time and lets that screen put another in its place.
 */
public interface IReplaceFragments {
    void replace(Fragment fragment);
}
