/*
 * Declares the whole dependency-injection graph for the app as a tree of Hilt components, with
 * SingletonC as the root and each child reachable only through a builder bound in its parent.
 * Builder modules installed in a parent name the child as a subcomponent and bind its Builder to
 * the Hilt builder interface. Hilt's component managers fetch those builders through the
 * entry-point interfaces each component implements. Scoped objects live as long as the component
 * that holds them: singleton, activity-retained, and so on down to views.
 */
package com.dradalix.android;

import com.dradalix.android.di.AppModule;
import com.dradalix.android.di.DatabaseModule;
import com.dradalix.android.di.NetworkModule;
import com.dradalix.android.di.RepositoryModule;
import com.dradalix.android.di.ServiceModule;
import com.dradalix.android.ui.MainActivity_GeneratedInjector;
import com.dradalix.android.ui.dialog.AddBluetoothPrinterDialog_GeneratedInjector;
import com.dradalix.android.ui.dialog.AddDealRowDialog_GeneratedInjector;
import com.dradalix.android.ui.dialog.AddDiscountDialog_GeneratedInjector;
import com.dradalix.android.ui.dialog.AddOrderRowDialog_GeneratedInjector;
import com.dradalix.android.ui.dialog.AddUsbPrinterDialog_GeneratedInjector;
import com.dradalix.android.ui.dialog.AddWifiPrinterDialog_GeneratedInjector;
import com.dradalix.android.ui.dialog.ChooseDealItemDialog_GeneratedInjector;
import com.dradalix.android.ui.dialog.ChooseTableDialog_GeneratedInjector;
import com.dradalix.android.ui.dialog.CustomizeIngredientsDialog_GeneratedInjector;
import com.dradalix.android.ui.dialog.OrderActionDialog_GeneratedInjector;
import com.dradalix.android.ui.dialog.OrderDetailsDialog_GeneratedInjector;
import com.dradalix.android.ui.dialog.PinCodeDialog_GeneratedInjector;
import com.dradalix.android.ui.dialog.PrintDialog_GeneratedInjector;
import com.dradalix.android.ui.dialog.RecentOrdersDialog_GeneratedInjector;
import com.dradalix.android.ui.dialog.RefundDialog_GeneratedInjector;
import com.dradalix.android.ui.fragment.B2bDailyCodeFragment_GeneratedInjector;
import com.dradalix.android.ui.fragment.B2bOtpFragment_GeneratedInjector;
import com.dradalix.android.ui.fragment.B2bPhoneFragment_GeneratedInjector;
import com.dradalix.android.ui.fragment.HomeFragment_GeneratedInjector;
import com.dradalix.android.ui.fragment.LoginFragment_GeneratedInjector;
import com.dradalix.android.ui.fragment.LoginRequestFragment_GeneratedInjector;
import com.dradalix.android.ui.fragment.OpeningHoursFragment_GeneratedInjector;
import com.dradalix.android.ui.fragment.OrdersHistoryFragment_GeneratedInjector;
import com.dradalix.android.ui.fragment.PayFragment_GeneratedInjector;
import com.dradalix.android.ui.fragment.PrinterSetupFragment_GeneratedInjector;
import com.dradalix.android.ui.fragment.SplashFragment_GeneratedInjector;
import com.dradalix.android.ui.fragment.ZReadingFragment_GeneratedInjector;
import com.dradalix.android.ui.viewmodel.AuthViewModel_HiltModules;
import com.dradalix.android.ui.viewmodel.HomeViewModel_HiltModules;
import com.dradalix.android.ui.viewmodel.OrdersHistoryViewModel_HiltModules;
import com.dradalix.android.ui.viewmodel.OrdersViewModel_HiltModules;
import com.dradalix.android.ui.viewmodel.PayViewModel_HiltModules;
import com.dradalix.android.ui.viewmodel.PinCodeViewModel_HiltModules;
import com.dradalix.android.ui.viewmodel.RefundViewModel_HiltModules;
import com.dradalix.android.ui.viewmodel.SplashViewModel_HiltModules;
import com.dradalix.android.ui.viewmodel.TableSelectionViewModel_HiltModules;
import com.dradalix.android.ui.viewmodel.TableViewModel_HiltModules;
import com.dradalix.android.ui.viewmodel.ZReadingViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import jakarta.inject.Singleton;

/**
 * Holder for the component and module types only; Hilt reaches the nested types directly and never
 * creates this class, so the private constructor only blocks instances.
 */
public final class DradaLixApplication_HiltComponents {
  private DradaLixApplication_HiltComponents() {
  }

  /**
   * Activity-level component, created per MainActivity through the ActivityComponentBuilder bound
   * in ActivityRetainedC. It installs the builder modules for FragmentC and ViewC, so fragments
   * and views can get their components only after the activity component exists. Its
   * MainActivity_GeneratedInjector supertype is what lets MainActivity receive its fields, and
   * DefaultViewModelFactories.ActivityEntryPoint supplies the activity's ViewModel factory.
   */
  @Subcomponent(modules = {
      FragmentCBuilderModule.class,
      ViewCBuilderModule.class,
      HiltWrapper_ActivityModule.class,
      HiltWrapper_DefaultViewModelFactories_ActivityModule.class
  })
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Hilt's ActivityComponentBuilder takes the Activity instance before build(), and the @Binds
    // in ActivityCBuilderModule exposes this type under that interface.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Activity-retained component, a child of SingletonC, which outlives configuration changes such
   * as rotation. That is why the ViewModel KeyModules sit here rather than in ViewModelC. A
   * ViewModel whose KeyModule is missing from this list is not treated as Hilt-injectable, even if
   * its BindsModule is installed in ViewModelC. The component also holds the SavedStateHandle and
   * lifecycle modules that ViewModelC builds on.
   */
  @Subcomponent(modules = {
      AuthViewModel_HiltModules.KeyModule.class,
      ActivityCBuilderModule.class,
      ViewModelCBuilderModule.class,
      HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
      HiltWrapper_SavedStateHandleModule.class,
      HomeViewModel_HiltModules.KeyModule.class,
      OrdersHistoryViewModel_HiltModules.KeyModule.class,
      OrdersViewModel_HiltModules.KeyModule.class,
      PayViewModel_HiltModules.KeyModule.class,
      PinCodeViewModel_HiltModules.KeyModule.class,
      RefundViewModel_HiltModules.KeyModule.class,
      SplashViewModel_HiltModules.KeyModule.class,
      TableSelectionViewModel_HiltModules.KeyModule.class,
      TableViewModel_HiltModules.KeyModule.class,
      ZReadingViewModel_HiltModules.KeyModule.class
  })
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // ActivityComponentManager obtains this builder through the retained-component entry point on
    // SingletonC, so ActivityRetainedC must be built before any ActivityC.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Fragment-level component shared by every listed dialog and fragment; each _GeneratedInjector
   * supertype adds the injection method for one of those classes. A new injectable fragment or
   * dialog needs its injector listed here, or injection has no method to call. Views created
   * inside a fragment get ViewWithFragmentC through the installed builder module.
   */
  @Subcomponent(modules = ViewWithFragmentCBuilderModule.class)
  public abstract static class FragmentC implements AddBluetoothPrinterDialog_GeneratedInjector,
      AddDealRowDialog_GeneratedInjector,
      AddDiscountDialog_GeneratedInjector,
      AddOrderRowDialog_GeneratedInjector,
      AddUsbPrinterDialog_GeneratedInjector,
      AddWifiPrinterDialog_GeneratedInjector,
      ChooseDealItemDialog_GeneratedInjector,
      ChooseTableDialog_GeneratedInjector,
      CustomizeIngredientsDialog_GeneratedInjector,
      OrderActionDialog_GeneratedInjector,
      OrderDetailsDialog_GeneratedInjector,
      PinCodeDialog_GeneratedInjector,
      PrintDialog_GeneratedInjector,
      RecentOrdersDialog_GeneratedInjector,
      RefundDialog_GeneratedInjector,
      B2bDailyCodeFragment_GeneratedInjector,
      B2bOtpFragment_GeneratedInjector,
      B2bPhoneFragment_GeneratedInjector,
      HomeFragment_GeneratedInjector,
      LoginFragment_GeneratedInjector,
      LoginRequestFragment_GeneratedInjector,
      OpeningHoursFragment_GeneratedInjector,
      OrdersHistoryFragment_GeneratedInjector,
      PayFragment_GeneratedInjector,
      PrinterSetupFragment_GeneratedInjector,
      SplashFragment_GeneratedInjector,
      ZReadingFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * FragmentComponentBuilder receives the Fragment instance, and FragmentComponentManager finds
     * it through the entry point on ActivityC.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * View component with no modules of its own, so it sees only ActivityC's bindings plus the View
   * bound by its builder.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Reached through ViewComponentManager.ViewComponentBuilderEntryPoint on ActivityC, which is
     * why ViewCBuilderModule is installed there.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Used for views whose context wraps a fragment. It is a child of FragmentC, so it can also use
   * fragment-scoped bindings that ViewC cannot.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Bound by ViewWithFragmentCBuilderModule inside FragmentC, so a fragment component must exist
     * before one of these can be built.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * One instance is built per ViewModel creation. Each BindsModule maps a ViewModel class to its
   * constructor binding, and HiltViewModelFactory looks up the requested class there. For example,
   * requesting PayViewModel succeeds only if PayViewModel_HiltModules contributes both its
   * BindsModule here and its KeyModule to ActivityRetainedC.
   */
  @Subcomponent(modules = {
      AuthViewModel_HiltModules.BindsModule.class,
      HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
      HomeViewModel_HiltModules.BindsModule.class,
      OrdersHistoryViewModel_HiltModules.BindsModule.class,
      OrdersViewModel_HiltModules.BindsModule.class,
      PayViewModel_HiltModules.BindsModule.class,
      PinCodeViewModel_HiltModules.BindsModule.class,
      RefundViewModel_HiltModules.BindsModule.class,
      SplashViewModel_HiltModules.BindsModule.class,
      TableSelectionViewModel_HiltModules.BindsModule.class,
      TableViewModel_HiltModules.BindsModule.class,
      ZReadingViewModel_HiltModules.BindsModule.class
  })
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // ViewModelComponentBuilder receives the SavedStateHandle and the retained lifecycle before
    // build(), which makes both injectable into ViewModel constructors.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Service-level component, a direct child of SingletonC with no modules of its own. It exposes
   * singleton bindings plus the Service instance.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * ServiceComponentManager gets this builder from SingletonC's
     * ServiceComponentBuilderEntryPoint, so services never depend on any activity component.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Root component holding app-wide bindings from the app, database, network, repository and
   * service modules; anything scoped Singleton here exists once per SingletonC. It carries both
   * the jakarta and javax Singleton annotations, so bindings scoped with either one are accepted
   * in this component. Only the ActivityRetainedC and ServiceC builder modules are installed here,
   * which fixes those two as the only direct children.
   */
  @Component(modules = {
      AppModule.class,
      ApplicationContextModule.class,
      DatabaseModule.class,
      ActivityRetainedCBuilderModule.class,
      ServiceCBuilderModule.class,
      HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
      NetworkModule.class,
      RepositoryModule.class,
      ServiceModule.class
  })
  @Singleton
  @javax.inject.Singleton
  public abstract static class SingletonC implements DradaLixApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Installed in ActivityC, which places FragmentC one level below the activity.
   */
  @dagger.Module(subcomponents = FragmentC.class)
  interface FragmentCBuilderModule {
    /**
     * Maps FragmentC.Builder to the library interface so Hilt can request a fragment builder
     * without knowing this app's concrete type.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so each ActivityC is created under a retained component and
   * can use its bindings.
   */
  @dagger.Module(subcomponents = ActivityC.class)
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in SingletonC, so one retained component per activity hangs off the single root.
   */
  @dagger.Module(subcomponents = ActivityRetainedC.class)
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in SingletonC; removing it would leave ServiceComponentManager with no builder to
   * find.
   */
  @dagger.Module(subcomponents = ServiceC.class)
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Installed in ActivityC, which gives plain views access to activity bindings only.
   */
  @dagger.Module(subcomponents = ViewC.class)
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in FragmentC rather than ActivityC, which keeps fragment-backed views below their
   * fragment.
   */
  @dagger.Module(subcomponents = ViewWithFragmentC.class)
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so each ViewModelC is a child of the retained component and
   * not of any single activity instance.
   */
  @dagger.Module(subcomponents = ViewModelC.class)
  interface ViewModelCBuilderModule {
    /**
     * HiltViewModelFactory asks for ViewModelComponentBuilder; this binding supplies the concrete
     * ViewModelC.Builder, and a new component is built for each ViewModel it creates.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }
}
