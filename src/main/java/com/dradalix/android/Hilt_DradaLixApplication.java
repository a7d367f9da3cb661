/*
 * Builds the app's singleton Hilt component on demand and injects the application into it at
 * startup. ApplicationComponentManager calls the supplier here when the component is first asked
 * for, with an ApplicationContextModule wrapping this application, and generatedComponent hands
 * that component back. onCreate injects before Application.onCreate runs, so a subclass that calls
 * super.onCreate() first sees its injected fields afterwards.
 */
package com.dradalix.android;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Stands in for the base that Hilt's processor generates for the @HiltAndroidApp
 * DradaLixApplication (the processor is not run in this build). Owns the SingletonC component,
 * built on first use from DaggerDradaLixApplication_HiltComponents_SingletonC, and injects the
 * application in onCreate.
 */
public abstract class Hilt_DradaLixApplication extends Application implements GeneratedComponentManagerHolder {
  /**
   * Guards against injecting twice if hiltInternalInject is called again.
   */
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerDradaLixApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_DradaLixApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      // Set before injecting, so a call that re-enters during injection returns without injecting
      // again.
      injected = true;
      // Safe: DradaLixApplication is the only subclass.
      ((DradaLixApplication_GeneratedInjector) generatedComponent()).injectDradaLixApplication(UnsafeCasts.<DradaLixApplication>unsafeCast(this));
    }
  }
}
