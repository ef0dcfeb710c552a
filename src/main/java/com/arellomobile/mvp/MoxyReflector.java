/*
 * Holds three lookup tables that are filled once, in the static initializer, when the class is
 * first loaded, and are only read afterwards: presenter class to view state provider, view class
 * to its list of presenter binders, and strategy class to one instance. getViewState goes a step
 * further than a plain read by asking the provider it finds for a view state, while the other two
 * lookups hand back the stored object itself. Every lookup is an exact-class HashMap get, so a
 * subclass of a registered class finds nothing.
 */
package com.arellomobile.mvp;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

/**
 * The table Moxy reads to bind presenters: view class -> its binders, presenter class -> its
 * view state provider, strategy class -> a shared instance. A class that is not listed gives null.
 */
public final class MoxyReflector {

	/**
	 * Values are typed Object and cast to ViewStateProvider only in getViewState, so an entry of
	 * another type would fail there with a ClassCastException rather than when it is registered.
	 */
	private static Map<Class<?>, Object> sViewStateProviders;
	/**
	 * Each list comes from Arrays.asList over one binder, so it is fixed-size: add or remove on it
	 * throws UnsupportedOperationException, and every caller gets the same list instance.
	 */
	private static Map<Class<?>, List<Object>> sPresenterBinders;
	private static Map<Class<?>, Object> sStrategies;

	static {
		// Fourteen presenter classes are registered, and each provider is created once here and
		// reused for every later getViewState call on that presenter.
		sViewStateProviders = new HashMap<>();
		sViewStateProviders.put(com.ixrito.ixrito.mvp.presenter.AboutIxritoPresenter.class, new com.ixrito.ixrito.mvp.presenter.AboutIxritoPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.ixrito.ixrito.mvp.presenter.AuthPresenter.class, new com.ixrito.ixrito.mvp.presenter.AuthPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.ixrito.ixrito.mvp.presenter.FeedBackPresenter.class, new com.ixrito.ixrito.mvp.presenter.FeedBackPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.ixrito.ixrito.mvp.presenter.HomePresenter.class, new com.ixrito.ixrito.mvp.presenter.HomePresenter$$ViewStateProvider());
		sViewStateProviders.put(com.ixrito.ixrito.mvp.presenter.NotificationPresenter.class, new com.ixrito.ixrito.mvp.presenter.NotificationPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.ixrito.ixrito.mvp.presenter.ReportsPresenter.class, new com.ixrito.ixrito.mvp.presenter.ReportsPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.ixrito.ixrito.mvp.presenter.ScannerCodePresenter.class, new com.ixrito.ixrito.mvp.presenter.ScannerCodePresenter$$ViewStateProvider());
		sViewStateProviders.put(com.ixrito.ixrito.ui.competitions.AskReceiptPresenter.class, new com.ixrito.ixrito.ui.competitions.AskReceiptPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.ixrito.ixrito.ui.customer_form.CustomerFormPresenter.class, new com.ixrito.ixrito.ui.customer_form.CustomerFormPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.ixrito.ixrito.ui.receipt_history.ReceiptHistoryPresenter.class, new com.ixrito.ixrito.ui.receipt_history.ReceiptHistoryPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.ixrito.ixrito.ui.receipt_report.ReceiptReportPresenter.class, new com.ixrito.ixrito.ui.receipt_report.ReceiptReportPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.ixrito.ixrito.ui.result.CheckPresenter.class, new com.ixrito.ixrito.ui.result.CheckPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.ixrito.ixrito.ui.send_receipt.SendReceiptPresenter.class, new com.ixrito.ixrito.ui.send_receipt.SendReceiptPresenter$$ViewStateProvider());
		sViewStateProviders.put(com.ixrito.ixrito.ui.winners.WinnerPresenter.class, new com.ixrito.ixrito.ui.winners.WinnerPresenter$$ViewStateProvider());

		// Fifteen view classes are registered, each with exactly one binder that is created once
		// here and shared by every later lookup.
		sPresenterBinders = new HashMap<>();
		sPresenterBinders.put(com.ixrito.ixrito.ui.activities.AboutActivity.class, Arrays.<Object>asList(new com.ixrito.ixrito.ui.activities.AboutActivity$$PresentersBinder()));
		sPresenterBinders.put(com.ixrito.ixrito.ui.activities.CheckManullyActivity.class, Arrays.<Object>asList(new com.ixrito.ixrito.ui.activities.CheckManullyActivity$$PresentersBinder()));
		sPresenterBinders.put(com.ixrito.ixrito.ui.activities.FeedbackActivity.class, Arrays.<Object>asList(new com.ixrito.ixrito.ui.activities.FeedbackActivity$$PresentersBinder()));
		sPresenterBinders.put(com.ixrito.ixrito.ui.activities.MainActivity.class, Arrays.<Object>asList(new com.ixrito.ixrito.ui.activities.MainActivity$$PresentersBinder()));
		sPresenterBinders.put(com.ixrito.ixrito.ui.activities.NotificationActivity.class, Arrays.<Object>asList(new com.ixrito.ixrito.ui.activities.NotificationActivity$$PresentersBinder()));
		sPresenterBinders.put(com.ixrito.ixrito.ui.activities.ReportsActivity.class, Arrays.<Object>asList(new com.ixrito.ixrito.ui.activities.ReportsActivity$$PresentersBinder()));
		sPresenterBinders.put(com.ixrito.ixrito.ui.activities.SplashScreenActivity.class, Arrays.<Object>asList(new com.ixrito.ixrito.ui.activities.SplashScreenActivity$$PresentersBinder()));
		sPresenterBinders.put(com.ixrito.ixrito.ui.activities.ScanCodeActivity.class, Arrays.<Object>asList(new com.ixrito.ixrito.ui.activities.ScanCodeActivity$$PresentersBinder()));
		sPresenterBinders.put(com.ixrito.ixrito.ui.competitions.AskReceiptActivity.class, Arrays.<Object>asList(new com.ixrito.ixrito.ui.competitions.AskReceiptActivity$$PresentersBinder()));
		sPresenterBinders.put(com.ixrito.ixrito.ui.customer_form.CustomerFormActivity.class, Arrays.<Object>asList(new com.ixrito.ixrito.ui.customer_form.CustomerFormActivity$$PresentersBinder()));
		sPresenterBinders.put(com.ixrito.ixrito.ui.receipt_history.ReceiptHistoryActivity.class, Arrays.<Object>asList(new com.ixrito.ixrito.ui.receipt_history.ReceiptHistoryActivity$$PresentersBinder()));
		sPresenterBinders.put(com.ixrito.ixrito.ui.receipt_report.ReceiptReportActivity.class, Arrays.<Object>asList(new com.ixrito.ixrito.ui.receipt_report.ReceiptReportActivity$$PresentersBinder()));
		sPresenterBinders.put(com.ixrito.ixrito.ui.result.ResultActivity.class, Arrays.<Object>asList(new com.ixrito.ixrito.ui.result.ResultActivity$$PresentersBinder()));
		sPresenterBinders.put(com.ixrito.ixrito.ui.send_receipt.SendReceiptActivity.class, Arrays.<Object>asList(new com.ixrito.ixrito.ui.send_receipt.SendReceiptActivity$$PresentersBinder()));
		sPresenterBinders.put(com.ixrito.ixrito.ui.winners.WinnersActivity.class, Arrays.<Object>asList(new com.ixrito.ixrito.ui.winners.WinnersActivity$$PresentersBinder()));

		// The strategy table has a single entry, so getStrategy returns this one AddToEndStrategy
		// object to every caller and null for any other strategy class.
		sStrategies = new HashMap<>();
		sStrategies.put(AddToEndStrategy.class, new AddToEndStrategy());
	}

	/**
	 * Looks up the provider for the exact presenter class and returns whatever its getViewState
	 * yields. The providers shown build a new $$State object on each call, so two presenters of
	 * one class never share a view state. An unregistered class returns null instead of throwing.
	 */
	public static Object getViewState(Class<?> presenterClass) {
		// The cast comes before the null check, which works because casting null in Java succeeds
		// and leaves null.
		ViewStateProvider viewStateProvider = (ViewStateProvider) sViewStateProviders.get(presenterClass);
		if (viewStateProvider == null) {
			return null;
		}

		return viewStateProvider.getViewState();
	}

	/**
	 * Returns the stored list itself, or null when the class has no entry; for example, an
	 * unlisted subclass of MainActivity gets null even though its parent has a binder.
	 */
	public static List<Object> getPresenterBinders(Class<?> delegated) {
		return sPresenterBinders.get(delegated);
	}

	public static Object getStrategy(Class<?> strategyClass) {
		return sStrategies.get(strategyClass);
	}
}
