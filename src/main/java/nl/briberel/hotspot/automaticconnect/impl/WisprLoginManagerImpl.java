package nl.briberel.hotspot.automaticconnect.impl;

import android.text.TextUtils;
import android.util.Xml;

import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.functions.Func1;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import timber.log.Timber;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.sql.SQLException;
import java.util.List;

import nl.briberel.hotspot.Preferences;
import nl.briberel.hotspot.api.HotspotApi;
import nl.briberel.hotspot.automaticconnect.api.LoginListener;
import nl.briberel.hotspot.automaticconnect.api.NetworkRemover;
import nl.briberel.hotspot.automaticconnect.api.WisprLoginManager;
import nl.briberel.hotspot.automaticconnect.wispr.LoginResult;
import nl.briberel.hotspot.automaticconnect.wispr.WisprRedirectHandler;
import nl.briberel.hotspot.event.Events;
import nl.briberel.hotspot.exception.HotspotException;
import nl.briberel.hotspot.model.HotspotErrorCodes;
import nl.briberel.hotspot.model.helper.DBHelper;
import nl.briberel.hotspot.utils.HotspotUtils;
import nl.briberel.hotspot.utils.WisprMessages.WisprResponseCode;

import org.xml.sax.SAXException;

/**
 * Default implementation of {@link WisprLoginManager}.
 */
public class WisprLoginManagerImpl implements WisprLoginManager {

  private HotspotApi httpApi;
  private com.squareup.otto.Bus eventBus;
  private Preferences preferences;
  private NetworkRemover networkRemover;
  private LoginListener listener;
  private DBHelper dbHelper;
  private Subscription loginSubscription;

  public WisprLoginManagerImpl(HotspotApi httpApi, com.squareup.otto.Bus eventBus,
      Preferences preferences, NetworkRemover networkRemover, DBHelper dbHelper) {
    this.httpApi = httpApi;
    this.eventBus = eventBus;
    this.preferences = preferences;
    this.networkRemover = networkRemover;
    this.dbHelper = dbHelper;
  }

  /**
   * Parse Wispr response. If the WISPR code cannot be found, an error Observable will be returned.
   * Otherwise if code can be found, it will be parsed with the help of Android's default Xml parser
   * which uses the SAX API.
   *
   * @param response the response from the Wispr request.
   * @return An Observable with the {@link LoginResult} object, to receive the result of the
   * parse
   */
  private Observable<LoginResult> parseWisprResponse(ResponseBody response) {
    try {
      // A missing WISPr block and unparseable XML both map to WISPR_NOT_PRESENT, while a read
      // failure maps to an internal error.
      String wp = HotspotUtils.extractWispParam(response.string());
      if (wp == null) {
        return Observable.error(
            new Exception(WisprResponseCode.WISPR_NOT_PRESENT.getCode()));
      }
      // LoginResult is itself the SAX handler and is filled in while the XML is parsed.
      LoginResult loginResult = new LoginResult();
      try {
        Xml.parse(wp, loginResult);
        return Observable.just(loginResult);
      } catch (SAXException e) {
        Timber.e(new HotspotException(e));
        return Observable.error(
            new Exception(WisprResponseCode.WISPR_NOT_PRESENT.getCode()));
      }
    } catch (IOException e) {
      Timber.e(new HotspotException(e));
      return Observable.error(
          new Exception(WisprResponseCode.WISPR_RESPONSE_CODE_INTERNAL_ERROR.getCode()));
    }
  }

  /**
   * Perform a login to a Wispr login URL found after a successful request.
   *
   * @param response The response from the Wispr request.
   * @param username A username to use for the login.
   * @param password A password to use for the login.
   * @return An Observable that can be subscribed to built using the login result.
   */
  private Observable<ResponseBody> performLogin(ResponseBody response, String username,
      String password) {
    try {
      String wp = HotspotUtils.extractWispParam(response.string());
      if (wp == null) {
        return Observable
            .error(new Exception(WisprResponseCode.WISPR_NOT_PRESENT.getCode()));
      }
      WisprRedirectHandler redirectHandler = new WisprRedirectHandler();
      Xml.parse(wp, redirectHandler);
      Timber.e(new HotspotException(
          String.format("Got new wispr response: %s", redirectHandler.toString())));
      // Credentials are sent only when the redirect reports the login-failed message type with a
      // no-error response code and a secure login URL. Any other combination falls through to an
      // internal-error result.
      if (redirectHandler.getMessageType()
          .equals(WisprResponseCode.WISPR_RESPONSE_CODE_LOGIN_FAILED.getCode())
          && redirectHandler.getResponseCode()
          .equals(WisprResponseCode.WISPR_RESPONSE_CODE_NO_ERROR.getCode())
          && HotspotUtils.isSecureHotspotUrl(redirectHandler.getLoginUrl())) {
        return httpApi.login(redirectHandler.getLoginUrl(), username, password);
      }
    } catch (Exception e) {
      Timber.e(new HotspotException(e));
      return Observable.error(
          new Exception(WisprResponseCode.WISPR_RESPONSE_CODE_INTERNAL_ERROR.getCode()));
    }

    return Observable.error(
        new Exception(WisprResponseCode.WISPR_RESPONSE_CODE_INTERNAL_ERROR.getCode()));
  }

  /**
   * Start a wispr login procedure.
   *
   * @param response Response from the first Wispr request.
   * @param username Username to use for the login.
   * @param password Password to use for the login.
   */
  private void startLogin(Response<ResponseBody> response, final String username,
      final String password) {
    // Overlapping attempts are refused while the stored loginSubscription exists and its
    // isUnsubscribed() check is false. A refused call is dropped, not queued.
    if (loginSubscription != null && !loginSubscription.isUnsubscribed()) {
      Timber.i("Login in progress");
      return;
    }
    // The first response goes to performLogin, and the reply it yields is then parsed by
    // parseWisprResponse. A Throwable from either step ends in handleFailure.
    loginSubscription = Observable.just(response.body()).retry(5)
        .flatMap(new Func1<ResponseBody, Observable<ResponseBody>>() {
          @Override
          public Observable<ResponseBody> call(ResponseBody response) {
            return performLogin(response, username, password);
          }
        }).flatMap(new Func1<ResponseBody, Observable<LoginResult>>() {
          @Override
          public Observable<LoginResult> call(ResponseBody response) {
            return parseWisprResponse(response);
          }
        })
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<LoginResult>() {
          @Override
          public void onCompleted() {
          }

          @Override
          public void onError(Throwable throwable) {
            handleFailure(throwable);
          }

          @Override
          public void onNext(LoginResult loginResult) {
            handleLoginResponse(loginResult);
          }
        });
  }

  /**
   * Handle a wispr error code.
   *
   * @param code The error code that occured.
   */
  private void handleErrorCode(String code) {
    try {
      HotspotErrorCodes errorCode = dbHelper.getErrorCode(code);
      WisprResponseCode errorResponseCode = WisprResponseCode.fromCode(code);
      // A notification is shown only for codes known to WisprResponseCode that are not yet stored,
      // so each error is reported once until the stored codes are cleared.
      if (errorResponseCode != null && errorCode == null) {
        listener.showNotification(errorResponseCode.getTitle(),
            "(" + errorResponseCode.getCode() + ") " + errorResponseCode.getMessage(),
            errorResponseCode.getCode());
        // Socket timeouts are never stored, so they are notified again on every failure.
        if (!code.equals(WisprResponseCode.WISPR_MESSAGE_TYPE_SOCKET_TIMEOUT.getCode())) {
          dbHelper.addErrorCode(code, true);
        }
      }
    } catch (SQLException e) {
      Timber.e(new HotspotException(e));
    }
  }

  /**
   * Process a failed wispr login.
   *
   * @param throwable Information about what went wrong.
   */
  private void handleFailure(Throwable throwable) {
    Timber.e(new HotspotException(throwable));
    // A failure that carries a known WISPr code reports that code; any other cause, such as a
    // portal that does not answer, is reported as a socket timeout.
    String code = throwable.getMessage();
    handleErrorCode(WisprResponseCode.fromCode(code) != null
        ? code : WisprResponseCode.WISPR_MESSAGE_TYPE_SOCKET_TIMEOUT.getCode());
  }

  /**
   * Handle the response from a successful login request.
   */
  private void handleLoginResponse(LoginResult loginResult) {
    // A non-empty FON response code takes precedence over the standard response code. If both are
    // empty, nothing is notified.
    String code = !TextUtils.isEmpty(loginResult.getFonResponseCode())
        ? loginResult.getFonResponseCode() : loginResult.getResponseCode();

    String rc = String.format("fon response code : %s", loginResult.getFonResponseCode());

    String finalRc = String.format("response code : %s", loginResult.getResponseCode());

    Timber.i(rc);
    Timber.i(finalRc);
    Timber.i(loginResult.getLogoffUrl());

    String formatted = String.format("%s %s\n", rc, finalRc);
    Timber.e(new HotspotException(formatted));

    if (!TextUtils.isEmpty(code)) {
      if (code.equals(WisprResponseCode.WISPR_RESPONSE_CODE_LOGIN_SUCCEEDED.getCode())) {
        onLoginSucceeded(loginResult);
      } else {
        handleErrorCode(code);
      }
    }
  }

  /**
   * Actions to perform when logging succeeded.
   */
  private void onLoginSucceeded(LoginResult loginResult) {
    // Logoff reads this URL back later. Clearing the error codes at the end lets later failures
    // notify again.
    preferences.putString("LOGOFF_URL", loginResult.getLogoffUrl());
    listener.storeResponse(loginResult);
    eventBus.post(new Events.ServiceStateEvent(loginResult));
    listener.onLoginComplete();
    dbHelper.clearErrorCodes();
  }

  @Override
  public void login(final String username, final String password) {
    // The check URL answers 204 on an open connection, which is only logged. Any other value
    // starts the WISPr login with this response.
    httpApi.fetchResponse("http://connectivitycheck.gstatic.com/generate_204")
        .retry(5).subscribe(new Subscriber<Response<ResponseBody>>() {
      @Override public void onCompleted() {
      }

      @Override public void onError(Throwable throwable) {
        Timber.e(new HotspotException(throwable));
      }

      @Override public void onNext(Response<ResponseBody> response) {
        if (response.code() != HttpURLConnection.HTTP_NO_CONTENT) {
          Timber.i("Attempting wispr login");
          startLogin(response, username, password);
        } else {
          Timber.i("Already have a valid connection");
        }
      }
    });
  }

  @Override
  public void logoff(final List<String> operators) {
    // Clearing stored error codes lets the next session show its notifications again.
    dbHelper.clearErrorCodes();
    // An empty stored URL means there is nothing to call, so networks are removed right away.
    if (preferences.getString("LOGOFF_URL").equals("")) {
      networkRemover.removeNetworks(operators);
      return;
    }

    httpApi.fetchPage(preferences.getString("LOGOFF_URL"))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResponseBody>() {
      @Override public void onCompleted() {
      }

      // Networks are removed whether the logoff request fails or succeeds.
      @Override public void onError(Throwable throwable) {
        Timber.e(new HotspotException(throwable));
        networkRemover.removeNetworks(operators);
      }

      @Override public void onNext(ResponseBody response) {
        networkRemover.removeNetworks(operators);
      }
    });
  }

  @Override
  public void setListener(LoginListener listener) {
    this.listener = listener;
  }
}
