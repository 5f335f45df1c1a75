/*
 * Pairs a fragment class with a require flag and a suspending completion check, and gives them
 * value-style equals, hashCode and toString in the format of a Kotlin data class. The fields are
 * final and are set only in the constructor.
 */
package app.common.model;

import app.settings.tasks.BaseFragment;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Value holder whose equality and hash cover all three fields. completed takes a Continuation, so
 * it is invoked as a suspending check yielding a Boolean.
 */
public final class Configuration {
    public final boolean require;
    /**
     * Stored as a Class token, so equality compares the Class objects.
     */
    @NotNull public final Class<? extends BaseFragment> fragment;
    /**
     * It is called with a Continuation; under the Kotlin suspend convention, the returned Object
     * is either a Boolean or the suspension marker.
     */
    @NotNull public final Function1<Continuation<? super Boolean>, Object> completed;

    public Configuration(boolean require, @NotNull Class<? extends BaseFragment> fragment, @NotNull Function1<? super Continuation<? super Boolean>, ?> completed) {
        this.require = require;
        this.fragment = fragment;
        // Unchecked cast only narrows the wildcard type; the same function object is stored.
        this.completed = (Function1<Continuation<? super Boolean>, Object>) completed;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        // The same instance short-circuits to true, and a null or foreign type fails the
        // instanceof test.
        if (this == o) return true;
        if (!(o instanceof Configuration)) return false;
        Configuration other = (Configuration) o;
        // The cheapest comparison runs first and the callback is compared last.
        if(require != other.require) return false;
        if(!Intrinsics.areEqual(fragment, other.fragment)) return false;
        // Callbacks compare with the function's own equals, so configurations built with different
        // function objects are unequal.
        if(!Intrinsics.areEqual(completed, other.completed)) return false;
        return true;
    }

    @Override
    public int hashCode() {

        // With require true and fragment hash 5 and callback hash 7, the result is (31 + 5) * 31 +
        // 7 = 1123.
        int result = (require ? 1 : 0) * 31;
        result = (result + fragment.hashCode()) * 31;
        result += completed.hashCode();

        return result;
    }

    @Override
    @NotNull
    public String toString() {
        // The fragment prints through Class.toString and the callback through its own toString.
        return "Configuration(" +
                "require=" + require +
                ", fragment=" + fragment +
                ", completed=" + completed +
                ')';
    }
}
