/*
 * Builds and caches the application's object graph for an Android client. A root container holds
 * lazily created, single-instance providers for networking (HTTP client, JSON converter, Retrofit
 * builder, Retrofit and the REST service) and for local storage (context, plain and secure
 * preferences, preferences manager, data manager). Seven child containers, one per screen area,
 * build repositories and interactors on top of those shared objects and set them into presenters.
 * Callers build the root through Builder, which must receive an AppModule, then call plus(...)
 * with a feature module to get a child, then call inject(...) on that child with a presenter. Root
 * objects are shared by every child made from that root, while each child instance keeps its own
 * repositories and interactors.
 */
package com.ixrito.ixrito.di.companents;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.securepreferences.SecurePreferences;
import com.ixrito.ixrito.data.managers.DataManager;
import com.ixrito.ixrito.data.managers.PreferencesManager;
import com.ixrito.ixrito.data.network.api.RestService;
import com.ixrito.ixrito.di.modules.ApiModule;
import com.ixrito.ixrito.di.modules.ApiModule_ProvideApiFactory;
import com.ixrito.ixrito.di.modules.AppModule;
import com.ixrito.ixrito.di.modules.AppModule_ProvideContextFactory;
import com.ixrito.ixrito.di.modules.AuthModule;
import com.ixrito.ixrito.di.modules.AuthModule_ProvideAuthInteractorFactory;
import com.ixrito.ixrito.di.modules.AuthModule_ProvideAuthRepositoryFactory;
import com.ixrito.ixrito.di.modules.CompetitionsModule;
import com.ixrito.ixrito.di.modules.CompetitionsModule_ProvideCompetitionsInteractorFactory;
import com.ixrito.ixrito.di.modules.CompetitionsModule_ProvideCompetitionsRepositoryFactory;
import com.ixrito.ixrito.di.modules.CompetitionsModule_ProvideReceiptInteractorFactory;
import com.ixrito.ixrito.di.modules.CompetitionsModule_ProvideReceiptRepositoryFactory;
import com.ixrito.ixrito.di.modules.FeedbackModule;
import com.ixrito.ixrito.di.modules.FeedbackModule_ProvideFeedbackInteractorFactory;
import com.ixrito.ixrito.di.modules.FeedbackModule_ProvideFeedbackRepositoryFactory;
import com.ixrito.ixrito.di.modules.FeedbackModule_ProvideNotificationInteractorFactory;
import com.ixrito.ixrito.di.modules.FeedbackModule_ProvideNotificationRepositoryFactory;
import com.ixrito.ixrito.di.modules.FeedbackModule_ProvideReceiptInteractorFactory;
import com.ixrito.ixrito.di.modules.FeedbackModule_ProvideReceiptRepositoryFactory;
import com.ixrito.ixrito.di.modules.HomeModule;
import com.ixrito.ixrito.di.modules.HomeModule_ProvideAuthInteractorFactory;
import com.ixrito.ixrito.di.modules.HomeModule_ProvideAuthRepositoryFactory;
import com.ixrito.ixrito.di.modules.HomeModule_ProvideNotificationInteractorFactory;
import com.ixrito.ixrito.di.modules.HomeModule_ProvideNotificationRepositoryFactory;
import com.ixrito.ixrito.di.modules.LocalModule;
import com.ixrito.ixrito.di.modules.LocalModule_ProvideDataManagerFactory;
import com.ixrito.ixrito.di.modules.LocalModule_ProvidePreferencesManagerFactory;
import com.ixrito.ixrito.di.modules.LocalModule_ProvideSecurePreferencesFactory;
import com.ixrito.ixrito.di.modules.LocalModule_ProvideSharedPreferencesFactory;
import com.ixrito.ixrito.di.modules.NetworkModule;
import com.ixrito.ixrito.di.modules.NetworkModule_ProvideClientFactory;
import com.ixrito.ixrito.di.modules.NetworkModule_ProvideConverterFactory;
import com.ixrito.ixrito.di.modules.NetworkModule_ProvideRetrofitBuilderFactory;
import com.ixrito.ixrito.di.modules.NetworkModule_ProvideRetrofitFactory;
import com.ixrito.ixrito.di.modules.NotificationModule;
import com.ixrito.ixrito.di.modules.NotificationModule_ProvideNotificationInteractorFactory;
import com.ixrito.ixrito.di.modules.NotificationModule_ProvideNotificationRepositoryFactory;
import com.ixrito.ixrito.di.modules.ReceiptModule;
import com.ixrito.ixrito.di.modules.ReceiptModule_ProvideReceiptInteractorFactory;
import com.ixrito.ixrito.di.modules.ReceiptModule_ProvideReceiptRepositoryFactory;
import com.ixrito.ixrito.di.modules.ScannerModule;
import com.ixrito.ixrito.di.modules.ScannerModule_ProvideScannerInteractorFactory;
import com.ixrito.ixrito.di.modules.ScannerModule_ProvideScannerRepositoryFactory;
import com.ixrito.ixrito.interactor.auth.AuthInteractor;
import com.ixrito.ixrito.interactor.competitions.CompetitionsInteractor;
import com.ixrito.ixrito.interactor.feedback.FeedbackInteractor;
import com.ixrito.ixrito.interactor.home.HomeInteractor;
import com.ixrito.ixrito.interactor.notification.NotificationInteractor;
import com.ixrito.ixrito.interactor.receipt.ReceiptInteractor;
import com.ixrito.ixrito.interactor.scanner.ScannerInteractor;
import com.ixrito.ixrito.mvp.presenter.AboutIxritoPresenter;
import com.ixrito.ixrito.mvp.presenter.AboutIxritoPresenter_MembersInjector;
import com.ixrito.ixrito.mvp.presenter.AuthPresenter;
import com.ixrito.ixrito.mvp.presenter.AuthPresenter_MembersInjector;
import com.ixrito.ixrito.mvp.presenter.FeedBackPresenter;
import com.ixrito.ixrito.mvp.presenter.FeedBackPresenter_MembersInjector;
import com.ixrito.ixrito.mvp.presenter.HomePresenter;
import com.ixrito.ixrito.mvp.presenter.HomePresenter_MembersInjector;
import com.ixrito.ixrito.mvp.presenter.NotificationPresenter;
import com.ixrito.ixrito.mvp.presenter.NotificationPresenter_MembersInjector;
import com.ixrito.ixrito.mvp.presenter.ReportsPresenter;
import com.ixrito.ixrito.mvp.presenter.ReportsPresenter_MembersInjector;
import com.ixrito.ixrito.mvp.presenter.ScannerCodePresenter;
import com.ixrito.ixrito.mvp.presenter.ScannerCodePresenter_MembersInjector;
import com.ixrito.ixrito.repository.auth.AuthRepository;
import com.ixrito.ixrito.repository.competitions.CompetitionsRepository;
import com.ixrito.ixrito.repository.feedback.FeedbackRepository;
import com.ixrito.ixrito.repository.home.HomeRepository;
import com.ixrito.ixrito.repository.notification.NotificationRepository;
import com.ixrito.ixrito.repository.receipt.ReceiptRepository;
import com.ixrito.ixrito.repository.scanner.ScannerRepository;
import com.ixrito.ixrito.ui.activities.FAQActivity;
import com.ixrito.ixrito.ui.competitions.AskReceiptPresenter;
import com.ixrito.ixrito.ui.competitions.AskReceiptPresenter_MembersInjector;
import com.ixrito.ixrito.ui.customer_form.CustomerFormPresenter;
import com.ixrito.ixrito.ui.customer_form.CustomerFormPresenter_MembersInjector;
import com.ixrito.ixrito.ui.receipt_history.ReceiptHistoryPresenter;
import com.ixrito.ixrito.ui.receipt_history.ReceiptHistoryPresenter_MembersInjector;
import com.ixrito.ixrito.ui.receipt_report.ReceiptReportPresenter;
import com.ixrito.ixrito.ui.receipt_report.ReceiptReportPresenter_MembersInjector;
import com.ixrito.ixrito.ui.result.CheckPresenter;
import com.ixrito.ixrito.ui.result.CheckPresenter_MembersInjector;
import com.ixrito.ixrito.ui.send_receipt.SendReceiptPresenter;
import com.ixrito.ixrito.ui.send_receipt.SendReceiptPresenter_MembersInjector;
import com.ixrito.ixrito.ui.winners.WinnerPresenter;
import com.ixrito.ixrito.ui.winners.WinnerPresenter_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Root container; the ten provider fields are assigned once in initialize and then read by the
 * inner child classes through DaggerAppComponent.this, so a child must never be created before the
 * constructor finishes.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Each field below wraps a module factory in DoubleCheck, so the module method runs only on the
   * first get() and every later get() returns that same cached object, with locking for concurrent
   * first calls.
   */
  private Provider<RestService> provideApiProvider;

  private Provider<DataManager> provideDataManagerProvider;

  private Provider<SecurePreferences> provideSecurePreferencesProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<PreferencesManager> providePreferencesManagerProvider;

  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<OkHttpClient> provideClientProvider;

  /**
   * The only provider whose module has no default in Builder.build; the Context it yields is the
   * single input to both preferences providers.
   */
  private Provider<Context> provideContextProvider;

  private Provider<Gson> provideConverterProvider;

  /**
   * Private so that Builder.build is the only way in, which guarantees every module field is
   * non-null before initialize reads them.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point: returns an empty Builder whose setters are all optional except appModule.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order is a dependency order: each factory receives the provider field values at the
   * moment create is called, so a field read before it is assigned would be passed as null. No
   * module method runs here; the wrappers stay empty until something calls get().
   */
  private void initialize(final Builder builder) {

    // Client and converter come first because the Retrofit builder below takes both of them.
    this.provideClientProvider =
        DoubleCheck.provider(NetworkModule_ProvideClientFactory.create(builder.networkModule));

    this.provideConverterProvider =
        DoubleCheck.provider(NetworkModule_ProvideConverterFactory.create(builder.networkModule));

    // On first get() this resolves the client and converter, then calls the network module with
    // them; later calls reuse all three cached objects.
    this.provideRetrofitBuilderProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideRetrofitBuilderFactory.create(
                builder.networkModule, provideClientProvider, provideConverterProvider));

    // Depends only on the cached Retrofit.Builder, so the builder method and the client and
    // converter methods run once even if Retrofit is requested from several children.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideRetrofitFactory.create(
                builder.networkModule, provideRetrofitBuilderProvider));

    // Top of the network chain: the first get() of the REST service triggers, in turn, Retrofit,
    // the Retrofit builder, the client and the converter, each created once for the life of this
    // root.
    this.provideApiProvider =
        DoubleCheck.provider(ApiModule_ProvideApiFactory.create(builder.apiModule, provideRetrofitProvider));

    // Reads the AppModule that build() insists on; this is where the Android Context enters the
    // graph.
    this.provideContextProvider =
        DoubleCheck.provider(AppModule_ProvideContextFactory.create(builder.appModule));

    // Both preference providers share the one cached Context provider, so the context is resolved
    // once even though two stores are made from it.
    this.provideSharedPreferencesProvider =
        DoubleCheck.provider(
            LocalModule_ProvideSharedPreferencesFactory.create(
                builder.localModule, provideContextProvider));

    this.provideSecurePreferencesProvider =
        DoubleCheck.provider(
            LocalModule_ProvideSecurePreferencesFactory.create(
                builder.localModule, provideContextProvider));

    // Needs both stores; the first get() here forces the context, the plain preferences and the
    // secure preferences, in that order of need.
    this.providePreferencesManagerProvider =
        DoubleCheck.provider(
            LocalModule_ProvidePreferencesManagerFactory.create(
                builder.localModule, provideSharedPreferencesProvider, provideSecurePreferencesProvider));

    // Top of the storage chain and the second shared input, next to the REST service, handed to
    // every repository factory in the children.
    this.provideDataManagerProvider =
        DoubleCheck.provider(
            LocalModule_ProvideDataManagerFactory.create(
                builder.localModule, providePreferencesManagerProvider));
  }

  /**
   * Every plus(...) call returns a new child instance with fresh, empty caches; for example,
   * calling plus(authModule) twice yields two separate AuthInteractor objects that still share one
   * RestService and one DataManager.
   */
  @Override
  public AuthComponent plus(AuthModule authModule) {
    return new AuthComponentImpl(authModule);
  }

  @Override
  public HomeComponent plus(HomeModule homeModule) {
    return new HomeComponentImpl(homeModule);
  }

  @Override
  public FeedbackComponent plus(FeedbackModule feedbackModule) {
    return new FeedbackComponentImpl(feedbackModule);
  }

  @Override
  public NotificationComponent plus(NotificationModule notificationModule) {
    return new NotificationComponentImpl(notificationModule);
  }

  @Override
  public ScannerComponent plus(ScannerModule scannerModule) {
    return new ScannerComponentImpl(scannerModule);
  }

  @Override
  public ReceiptComponent plus(ReceiptModule receiptModule) {
    return new ReceiptComponentImpl(receiptModule);
  }

  @Override
  public CompetitionsComponent plus(CompetitionsModule competitionsModule) {
    return new CompetitionsComponentImpl(competitionsModule);
  }

  @Override
  public void inject(FAQActivity faqActivity) {}

  /**
   * Collects the four root modules; a setter called twice keeps the last value, and every setter
   * returns this so calls can be chained.
   */
  public static final class Builder {
    /**
     * Left null until set; build() replaces a null here with a no-argument instance.
     */
    private NetworkModule networkModule;

    private ApiModule apiModule;

    private AppModule appModule;

    private LocalModule localModule;

    private Builder() {}

    /**
     * Fills in defaults for three modules and rejects a missing fourth, so the constructor never
     * sees a null module.
     */
    public AppComponent build() {
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      // AppModule has no default because it is the source of the Context; leaving it unset makes
      // build() throw IllegalStateException whose message is the class's canonical name followed
      // by " must be set".
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (localModule == null) {
        this.localModule = new LocalModule();
      }
      // Each call creates a new root with its own caches, so two build() calls give two
      // independent sets of network and storage objects.
      return new DaggerAppComponent(this);
    }

    /**
     * Null is rejected at once by Preconditions.checkNotNull, which throws NullPointerException,
     * rather than waiting for build().
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder localModule(LocalModule localModule) {
      this.localModule = Preconditions.checkNotNull(localModule);
      return this;
    }
  }

  /**
   * Child for sign-in: builds an auth repository and interactor once per child instance and hands
   * the interactor to AuthPresenter.
   */
  private final class AuthComponentImpl implements AuthComponent {
    private Provider<AuthRepository> provideAuthRepositoryProvider;

    private Provider<AuthInteractor> provideAuthInteractorProvider;

    /**
     * Kept from the constructor and passed to both factories, so both provide methods run on this
     * module instance.
     */
    private final AuthModule authModule;

    /**
     * The module is checked for null before initialize runs, because initialize passes it straight
     * into the factories.
     */
    private AuthComponentImpl(AuthModule authModule) {
      this.authModule = Preconditions.checkNotNull(authModule);
      initialize();
    }

    /**
     * Repository before interactor, since the interactor factory takes the repository provider
     * field.
     */
    private void initialize() {

      // Unlike the other children, the auth repository also receives the root's Retrofit provider
      // directly, besides the REST service and data manager; all three are the root's cached
      // objects.
      this.provideAuthRepositoryProvider =
          DoubleCheck.provider(
              AuthModule_ProvideAuthRepositoryFactory.create(
                  authModule,
                  DaggerAppComponent.this.provideApiProvider,
                  DaggerAppComponent.this.provideDataManagerProvider,
                  provideRetrofitProvider));

      // On first get() this asks the repository provider, so the repository is built lazily by the
      // interactor, not at child creation.
      this.provideAuthInteractorProvider =
          DoubleCheck.provider(
              AuthModule_ProvideAuthInteractorFactory.create(
                  authModule, provideAuthRepositoryProvider));
    }

    @Override
    public void inject(AuthPresenter authPresenter) {
      injectAuthPresenter(authPresenter);
    }

    /**
     * Sets the presenter's interactor field; injecting two AuthPresenter objects through the same
     * child gives both the same cached AuthInteractor.
     */
    private AuthPresenter injectAuthPresenter(AuthPresenter instance) {
      AuthPresenter_MembersInjector.injectMInteractor(instance, provideAuthInteractorProvider.get());
      return instance;
    }
  }

  /**
   * Child for the home screen: provides a HomeRepository and HomeInteractor, plus a notification
   * repository and interactor, and sets both interactors into HomePresenter.
   */
  private final class HomeComponentImpl implements HomeComponent {
    /**
     * Holds the HomeRepository provider despite its field name; the interactor field below
     * likewise holds HomeInteractor.
     */
    private Provider<HomeRepository> provideAuthRepositoryProvider;

    private Provider<HomeInteractor> provideAuthInteractorProvider;

    private Provider<NotificationRepository> provideNotificationRepositoryProvider;

    private Provider<NotificationInteractor> provideNotificationInteractorProvider;

    private final HomeModule homeModule;

    private HomeComponentImpl(HomeModule homeModule) {
      this.homeModule = Preconditions.checkNotNull(homeModule);
      initialize();
    }

    /**
     * Two independent chains, home and notification, each repository built from the root's REST
     * service and data manager.
     */
    private void initialize() {

      // Wrapped in DoubleCheck per child, so the home and notification repositories are each
      // created at most once per HomeComponentImpl.
      this.provideAuthRepositoryProvider =
          DoubleCheck.provider(
              HomeModule_ProvideAuthRepositoryFactory.create(
                  homeModule,
                  DaggerAppComponent.this.provideApiProvider,
                  DaggerAppComponent.this.provideDataManagerProvider));

      this.provideAuthInteractorProvider =
          DoubleCheck.provider(
              HomeModule_ProvideAuthInteractorFactory.create(
                  homeModule, provideAuthRepositoryProvider));

      this.provideNotificationRepositoryProvider =
          DoubleCheck.provider(
              HomeModule_ProvideNotificationRepositoryFactory.create(
                  homeModule,
                  DaggerAppComponent.this.provideApiProvider,
                  DaggerAppComponent.this.provideDataManagerProvider));

      this.provideNotificationInteractorProvider =
          DoubleCheck.provider(
              HomeModule_ProvideNotificationInteractorFactory.create(
                  homeModule, provideNotificationRepositoryProvider));
    }

    @Override
    public void inject(HomePresenter homePresenter) {
      injectHomePresenter(homePresenter);
    }

    /**
     * Sets two fields in turn; the first get() of each interactor builds its repository, so one
     * inject call can create up to two repositories and two interactors, plus the root objects if
     * no earlier child has used them.
     */
    private HomePresenter injectHomePresenter(HomePresenter instance) {
      HomePresenter_MembersInjector.injectMInteractor(instance, provideAuthInteractorProvider.get());
      // This notification interactor belongs to this home child only; a NotificationComponentImpl
      // or FeedbackComponentImpl builds its own separate one.
      HomePresenter_MembersInjector.injectMNotificationInteractor(
          instance, provideNotificationInteractorProvider.get());
      return instance;
    }
  }

  /**
   * Child for the feedback and about screens: three repository-and-interactor pairs (feedback,
   * notification, receipt), each built from the root's REST service and data manager.
   */
  private final class FeedbackComponentImpl implements FeedbackComponent {
    private Provider<FeedbackRepository> provideFeedbackRepositoryProvider;

    private Provider<FeedbackInteractor> provideFeedbackInteractorProvider;

    private Provider<NotificationRepository> provideNotificationRepositoryProvider;

    private Provider<NotificationInteractor> provideNotificationInteractorProvider;

    private Provider<ReceiptRepository> provideReceiptRepositoryProvider;

    private Provider<ReceiptInteractor> provideReceiptInteractorProvider;

    private final FeedbackModule feedbackModule;

    private FeedbackComponentImpl(FeedbackModule feedbackModule) {
      this.feedbackModule = Preconditions.checkNotNull(feedbackModule);
      initialize();
    }

    /**
     * Three pairs, each with the repository set before its interactor because each interactor
     * factory reads its repository provider field.
     */
    private void initialize() {

      this.provideFeedbackRepositoryProvider =
          DoubleCheck.provider(
              FeedbackModule_ProvideFeedbackRepositoryFactory.create(
                  feedbackModule,
                  DaggerAppComponent.this.provideApiProvider,
                  DaggerAppComponent.this.provideDataManagerProvider));

      this.provideFeedbackInteractorProvider =
          DoubleCheck.provider(
              FeedbackModule_ProvideFeedbackInteractorFactory.create(
                  feedbackModule, provideFeedbackRepositoryProvider));

      // Shared by both presenters this child injects, so FeedBackPresenter and
      // AboutIxritoPresenter injected through one child hold the same NotificationInteractor.
      this.provideNotificationRepositoryProvider =
          DoubleCheck.provider(
              FeedbackModule_ProvideNotificationRepositoryFactory.create(
                  feedbackModule,
                  DaggerAppComponent.this.provideApiProvider,
                  DaggerAppComponent.this.provideDataManagerProvider));

      this.provideNotificationInteractorProvider =
          DoubleCheck.provider(
              FeedbackModule_ProvideNotificationInteractorFactory.create(
                  feedbackModule, provideNotificationRepositoryProvider));

      // Only FeedBackPresenter takes the receipt interactor; injecting just AboutIxritoPresenter
      // never builds this repository.
      this.provideReceiptRepositoryProvider =
          DoubleCheck.provider(
              FeedbackModule_ProvideReceiptRepositoryFactory.create(
                  feedbackModule,
                  DaggerAppComponent.this.provideApiProvider,
                  DaggerAppComponent.this.provideDataManagerProvider));

      this.provideReceiptInteractorProvider =
          DoubleCheck.provider(
              FeedbackModule_ProvideReceiptInteractorFactory.create(
                  feedbackModule, provideReceiptRepositoryProvider));
    }

    @Override
    public void inject(FeedBackPresenter feedBackPresenter) {
      injectFeedBackPresenter(feedBackPresenter);
    }

    /**
     * Injects only the notification interactor, so for this presenter the feedback and receipt
     * providers stay unused and nothing behind them is created.
     */
    @Override
    public void inject(AboutIxritoPresenter aboutIxritoPresenter) {
      injectAboutIxritoPresenter(aboutIxritoPresenter);
    }

    /**
     * Sets three fields, each first get() building one repository and one interactor; after the
     * first FeedBackPresenter, later ones through the same child reuse all three interactors.
     */
    private FeedBackPresenter injectFeedBackPresenter(FeedBackPresenter instance) {
      FeedBackPresenter_MembersInjector.injectMInteractor(
          instance, provideFeedbackInteractorProvider.get());
      FeedBackPresenter_MembersInjector.injectMNotificationInteractor(
          instance, provideNotificationInteractorProvider.get());
      FeedBackPresenter_MembersInjector.injectMReceiptInteractor(
          instance, provideReceiptInteractorProvider.get());
      return instance;
    }

    private AboutIxritoPresenter injectAboutIxritoPresenter(AboutIxritoPresenter instance) {
      AboutIxritoPresenter_MembersInjector.injectMNotificationInteractor(
          instance, provideNotificationInteractorProvider.get());
      return instance;
    }
  }

  /**
   * Child for the notification screen: a single notification repository and interactor, cached per
   * child and set into NotificationPresenter.
   */
  private final class NotificationComponentImpl implements NotificationComponent {
    private Provider<NotificationRepository> provideNotificationRepositoryProvider;

    private Provider<NotificationInteractor> provideNotificationInteractorProvider;

    private final NotificationModule notificationModule;

    private NotificationComponentImpl(NotificationModule notificationModule) {
      this.notificationModule = Preconditions.checkNotNull(notificationModule);
      initialize();
    }

    /**
     * Same pattern as the other children: repository from the root's REST service and data
     * manager, then the interactor from the repository provider.
     */
    private void initialize() {

      this.provideNotificationRepositoryProvider =
          DoubleCheck.provider(
              NotificationModule_ProvideNotificationRepositoryFactory.create(
                  notificationModule,
                  DaggerAppComponent.this.provideApiProvider,
                  DaggerAppComponent.this.provideDataManagerProvider));

      this.provideNotificationInteractorProvider =
          DoubleCheck.provider(
              NotificationModule_ProvideNotificationInteractorFactory.create(
                  notificationModule, provideNotificationRepositoryProvider));
    }

    @Override
    public void inject(NotificationPresenter notificationPresenter) {
      injectNotificationPresenter(notificationPresenter);
    }

    /**
     * Resolves the interactor on each call, but after the first call the cached instance is
     * returned, so several presenters share it.
     */
    private NotificationPresenter injectNotificationPresenter(
        NotificationPresenter instance) {
      NotificationPresenter_MembersInjector.injectMInteractor(
          instance, provideNotificationInteractorProvider.get());
      return instance;
    }
  }

  /**
   * Child for scanning and its results: one scanner repository and interactor serve all three
   * presenters it injects.
   */
  private final class ScannerComponentImpl implements ScannerComponent {
    private Provider<ScannerRepository> provideScannerRepositoryProvider;

    private Provider<ScannerInteractor> provideScannerInteractorProvider;

    private final ScannerModule scannerModule;

    private ScannerComponentImpl(ScannerModule scannerModule) {
      this.scannerModule = Preconditions.checkNotNull(scannerModule);
      initialize();
    }

    /**
     * Repository first, because the interactor factory takes the repository provider field
     * assigned just before it.
     */
    private void initialize() {

      this.provideScannerRepositoryProvider =
          DoubleCheck.provider(
              ScannerModule_ProvideScannerRepositoryFactory.create(
                  scannerModule,
                  DaggerAppComponent.this.provideApiProvider,
                  DaggerAppComponent.this.provideDataManagerProvider));

      this.provideScannerInteractorProvider =
          DoubleCheck.provider(
              ScannerModule_ProvideScannerInteractorFactory.create(
                  scannerModule, provideScannerRepositoryProvider));
    }

    /**
     * All three inject methods here go through provideScannerInteractorProvider; for example,
     * injecting ScannerCodePresenter, ReportsPresenter and CheckPresenter through one child runs
     * the module's repository and interactor methods once each, giving one interactor for three
     * presenters.
     */
    @Override
    public void inject(ScannerCodePresenter scannerCodePresenter) {
      injectScannerCodePresenter(scannerCodePresenter);
    }

    @Override
    public void inject(ReportsPresenter reportsPresenter) {
      injectReportsPresenter(reportsPresenter);
    }

    @Override
    public void inject(CheckPresenter checkPresenter) {
      injectCheckPresenter(checkPresenter);
    }

    /**
     * Sets the single interactor field; the first call through this child triggers the repository
     * build and, if no earlier child used them, the root's network and storage chains.
     */
    private ScannerCodePresenter injectScannerCodePresenter(ScannerCodePresenter instance) {
      ScannerCodePresenter_MembersInjector.injectMInteractor(
          instance, provideScannerInteractorProvider.get());
      return instance;
    }

    private ReportsPresenter injectReportsPresenter(ReportsPresenter instance) {
      ReportsPresenter_MembersInjector.injectMInteractor(
          instance, provideScannerInteractorProvider.get());
      return instance;
    }

    private CheckPresenter injectCheckPresenter(CheckPresenter instance) {
      CheckPresenter_MembersInjector.injectMInteractor(
          instance, provideScannerInteractorProvider.get());
      return instance;
    }
  }

  /**
   * Child for receipt screens: one receipt repository and interactor shared by the four presenters
   * it injects.
   */
  private final class ReceiptComponentImpl implements ReceiptComponent {
    private Provider<ReceiptRepository> provideReceiptRepositoryProvider;

    private Provider<ReceiptInteractor> provideReceiptInteractorProvider;

    private final ReceiptModule receiptModule;

    private ReceiptComponentImpl(ReceiptModule receiptModule) {
      this.receiptModule = Preconditions.checkNotNull(receiptModule);
      initialize();
    }

    /**
     * Builds a receipt repository separate from the ones made by FeedbackComponentImpl and
     * CompetitionsComponentImpl, though all of them use the same root REST service and data
     * manager.
     */
    private void initialize() {

      this.provideReceiptRepositoryProvider =
          DoubleCheck.provider(
              ReceiptModule_ProvideReceiptRepositoryFactory.create(
                  receiptModule,
                  DaggerAppComponent.this.provideApiProvider,
                  DaggerAppComponent.this.provideDataManagerProvider));

      this.provideReceiptInteractorProvider =
          DoubleCheck.provider(
              ReceiptModule_ProvideReceiptInteractorFactory.create(
                  receiptModule, provideReceiptRepositoryProvider));
    }

    /**
     * Four inject methods, four presenters, one cached ReceiptInteractor per child instance.
     */
    @Override
    public void inject(ReceiptReportPresenter receiptReportPresenter) {
      injectReceiptReportPresenter(receiptReportPresenter);
    }

    @Override
    public void inject(SendReceiptPresenter sendReceiptPresenter) {
      injectSendReceiptPresenter(sendReceiptPresenter);
    }

    @Override
    public void inject(ReceiptHistoryPresenter receiptHistoryPresenter) {
      injectReceiptHistoryPresenter(receiptHistoryPresenter);
    }

    @Override
    public void inject(CustomerFormPresenter customerFormPresenter) {
      injectCustomerFormPresenter(customerFormPresenter);
    }

    /**
     * Each of the four helpers sets only the interactor field and returns the same instance it was
     * given.
     */
    private ReceiptReportPresenter injectReceiptReportPresenter(
        ReceiptReportPresenter instance) {
      ReceiptReportPresenter_MembersInjector.injectMInteractor(
          instance, provideReceiptInteractorProvider.get());
      return instance;
    }

    private SendReceiptPresenter injectSendReceiptPresenter(SendReceiptPresenter instance) {
      SendReceiptPresenter_MembersInjector.injectMInteractor(
          instance, provideReceiptInteractorProvider.get());
      return instance;
    }

    private ReceiptHistoryPresenter injectReceiptHistoryPresenter(
        ReceiptHistoryPresenter instance) {
      ReceiptHistoryPresenter_MembersInjector.injectMInteractor(
          instance, provideReceiptInteractorProvider.get());
      return instance;
    }

    private CustomerFormPresenter injectCustomerFormPresenter(CustomerFormPresenter instance) {
      CustomerFormPresenter_MembersInjector.injectMInteractor(
          instance, provideReceiptInteractorProvider.get());
      return instance;
    }
  }

  /**
   * Child for competitions and winners: a competitions pair and a receipt pair, each repository
   * built from the root's REST service and data manager.
   */
  private final class CompetitionsComponentImpl implements CompetitionsComponent {
    private Provider<CompetitionsRepository> provideCompetitionsRepositoryProvider;

    private Provider<CompetitionsInteractor> provideCompetitionsInteractorProvider;

    private Provider<ReceiptRepository> provideReceiptRepositoryProvider;

    private Provider<ReceiptInteractor> provideReceiptInteractorProvider;

    private final CompetitionsModule competitionsModule;

    private CompetitionsComponentImpl(CompetitionsModule competitionsModule) {
      this.competitionsModule = Preconditions.checkNotNull(competitionsModule);
      initialize();
    }

    /**
     * Two chains set up in dependency order; neither is built until a presenter injection calls
     * get().
     */
    private void initialize() {

      this.provideCompetitionsRepositoryProvider =
          DoubleCheck.provider(
              CompetitionsModule_ProvideCompetitionsRepositoryFactory.create(
                  competitionsModule,
                  DaggerAppComponent.this.provideApiProvider,
                  DaggerAppComponent.this.provideDataManagerProvider));

      this.provideCompetitionsInteractorProvider =
          DoubleCheck.provider(
              CompetitionsModule_ProvideCompetitionsInteractorFactory.create(
                  competitionsModule, provideCompetitionsRepositoryProvider));

      // Receipt objects here are cached per CompetitionsComponentImpl and are distinct from those
      // in ReceiptComponentImpl or FeedbackComponentImpl.
      this.provideReceiptRepositoryProvider =
          DoubleCheck.provider(
              CompetitionsModule_ProvideReceiptRepositoryFactory.create(
                  competitionsModule,
                  DaggerAppComponent.this.provideApiProvider,
                  DaggerAppComponent.this.provideDataManagerProvider));

      this.provideReceiptInteractorProvider =
          DoubleCheck.provider(
              CompetitionsModule_ProvideReceiptInteractorFactory.create(
                  competitionsModule, provideReceiptRepositoryProvider));
    }

    @Override
    public void inject(AskReceiptPresenter askReceiptPresenter) {
      injectAskReceiptPresenter(askReceiptPresenter);
    }

    @Override
    public void inject(WinnerPresenter winnerPresenter) {
      injectWinnerPresenter(winnerPresenter);
    }

    /**
     * Only the competitions interactor is set here, so injecting AskReceiptPresenter alone never
     * builds the receipt repository.
     */
    private AskReceiptPresenter injectAskReceiptPresenter(AskReceiptPresenter instance) {
      AskReceiptPresenter_MembersInjector.injectMInteractor(
          instance, provideCompetitionsInteractorProvider.get());
      return instance;
    }

    /**
     * Sets two fields: the competitions interactor, shared with any AskReceiptPresenter from the
     * same child, and the receipt interactor, used only by this presenter here.
     */
    private WinnerPresenter injectWinnerPresenter(WinnerPresenter instance) {
      // The injector method name is used as it stands; it sets the presenter's field from the
      // competitions interactor provider.
      WinnerPresenter_MembersInjector.injectMInterctor(
          instance, provideCompetitionsInteractorProvider.get());
      WinnerPresenter_MembersInjector.injectMReceiptInteractor(
          instance, provideReceiptInteractorProvider.get());
      return instance;
    }
  }
}
