/*
 * Supplies the SpecialApp[] type that Gson uses to parse special app JSON.
 */
package app.repository;

import com.evsarel.paquetes.repositories.models.SpecialApp;

import typing.TypeHolder;

public final class SpecialAppListType extends TypeHolder<SpecialApp[]> {
}
