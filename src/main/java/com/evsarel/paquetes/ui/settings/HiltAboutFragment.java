/*
 * Gives the about fragment its Hilt dependencies when it is attached. Whichever onAttach runs
 * first builds the context wrapper and calls inject. inject gets the fragment component from the
 * lazily built component manager and casts it to AboutFragmentInjector. Later attaches reuse the
 * same wrapper and the injected flag. getContext, the layout inflater and the default view model
 * factory all go through Hilt, so views and view models made for this fragment reach its
 * component. A subclass onAttach that calls super first sees its fields already injected.
 */
package com.evsarel.paquetes.ui.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.internal.Preconditions;

/**
 * Hilt base class that injects {@link SettingsActivity.AboutFragment}.
 */
public abstract class HiltAboutFragment extends Fragment
    implements GeneratedComponentManagerHolder {
  // Hilt context wrapper returned by getContext().
  private ContextWrapper componentContext;
  /**
   * Created lazily by componentManager() with double-checked locking under componentManagerLock.
   * volatile makes the published instance visible to other threads.
   */
  private volatile FragmentComponentManager componentManager;
  /**
   * The lock belongs to each instance, so separate fragments build their managers independently.
   */
  private final Object componentManagerLock = new Object();
  /**
   * Both onAttach overloads call inject(), so this flag keeps members from being injected twice.
   */
  private boolean injected = false;

  public HiltAboutFragment() {
    super();
  }

  /**
   * Passing a layout id lets Fragment inflate that layout in its default onCreateView.
   */
  public HiltAboutFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public void onAttach(Context context) {
    // super.onAttach runs first, so super.getContext() is non-null when the wrapper is built.
    super.onAttach(context);

    initializeComponentContext();

    inject();
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // A retained fragment must not be re-attached to a different activity.
    ContextWrapper wrapper = componentContext;
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initializeComponentContext();

    inject();
  }

  private void initializeComponentContext() {
    // The wrapper is created once and kept across reattachment. The activity check in
    // onAttach(Activity) relies on it surviving.
    if (componentContext == null) {
      componentContext =
          FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public Context getContext() {
    // Before attach, with no wrapper yet, this returns null like a detached fragment instead of
    // wrapping a null base context.
    if (super.getContext() == null && componentContext == null) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  // Wraps the default factory so that Hilt view models can be created.
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    // Reading through componentManager() makes sure the manager exists before its component is
    // requested.
    return componentManager().generatedComponent();
  }

  public final FragmentComponentManager componentManager() {
    // The unlocked check skips the lock once the manager is set. The second check under the lock
    // keeps two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * componentManager() calls this at most once per fragment.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void inject() {
    // The flag is set before injecting. The cast requires the concrete subclass to be
    // SettingsActivity.AboutFragment; any other subclass fails with ClassCastException.
    if (!injected) {
      injected = true;
      ((AboutFragmentInjector)this.generatedComponent()).injectAboutFragment((SettingsActivity.AboutFragment) this);
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Inflated views get the Hilt context wrapper as their context.
    LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
    // Each inflater gets a new wrapper, separate from componentContext, so inflated views resolve
    // Hilt components through this fragment.
    return LayoutInflater.from(
        FragmentComponentManager.createContextWrapper(superInflater, this));
  }
}
