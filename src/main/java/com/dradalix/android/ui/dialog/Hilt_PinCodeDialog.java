/*
 * Gives a dialog fragment access to Hilt. Attaching wraps the host context a single time and
 * injects PinCodeDialog, with a flag that blocks a second injection on the same instance. Both
 * getContext and the layout inflater expose that wrapper. The component manager is built lazily
 * under a lock, so racing first calls produce one manager.
 */
package com.dradalix.android.ui.dialog;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.dradalix.android.ui.base.BaseDialog;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Stands in for the base that Hilt's processor generates for the @AndroidEntryPoint dialog
 * PinCodeDialog (the processor is not run in this build).
 * Extends BaseDialog, whose members PinCodeDialog uses (the first commit names it PanterDialog).
 * Injects PinCodeDialog through FragmentC when attached; gives it Hilt's view-model factory.
 */
public abstract class Hilt_PinCodeDialog extends BaseDialog implements GeneratedComponentManagerHolder {
  /**
   * Filled in at the first attach and never cleared afterwards.
   */
  private ContextWrapper componentContext;

  /**
   * Taken from the context once, when the wrapper is created, and consulted by getContext after
   * detach.
   */
  private boolean disableGetContextFix;

  /**
   * Volatile so a reader that avoids the lock still sees the finished manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_PinCodeDialog() {
    super();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Must come after super.onAttach, which makes super.getContext non-null for the wrapper.
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      // Returns null while detached unless the fix is disabled, in which case the previously built
      // wrapper comes back.
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the outer check skips locking once set, and the inner check prevents
    // duplicate creation.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // Flag set first; a later onAttach on this instance then leaves injection alone.
      injected = true;
      ((PinCodeDialog_GeneratedInjector) this.generatedComponent()).injectPinCodeDialog(UnsafeCasts.<PinCodeDialog>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps the base class default so view models requested without an explicit
    // factory can be Hilt-created.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
