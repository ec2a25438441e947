/*
 * Maps string response codes to a user-facing title and message. Each enum constant reads its two
 * texts from app string resources through KpnApplication.getAppContext() while the enum class
 * initializes, so that context must already be set when any constant is first touched; a null
 * context there fails class initialization. fromCode turns a received code into its constant, and
 * callers then read getTitle and getMessage.
 */
package nl.briberel.hotspot.utils;

import nl.briberel.hotspot.KpnApplication;
import nl.briberel.hotspot.R;

public class WisprMessages {

    public enum WisprResponseCode {
        /**
         * Matched by fromCode against the exact text "0"; codes compare as strings, so "00" or "
         * 0" finds nothing.
         */
        WISPR_RESPONSE_CODE_NO_ERROR(
                "0",
                "",
                ""
        ),
        /**
         * Like NO_ERROR, this constant holds no title or message text to show.
         */
        WISPR_RESPONSE_CODE_LOGIN_SUCCEEDED(
                "50",
                "",
                ""
        ),
        /**
         * The only constant that uses the login_failed texts.
         */
        WISPR_RESPONSE_CODE_LOGIN_FAILED(
                "100",
                KpnApplication.getAppContext().getString(R.string.login_failed_title),
                KpnApplication.getAppContext().getString(R.string.login_failed_message)
        ),
        /**
         * This and the six constants after it share the authorization_error texts, so a caller can
         * tell them apart only by code, not by title or message.
         */
        WISPR_RESPONSE_CODE_NETWORK_ADMIN_ERROR(
                "105",
                KpnApplication.getAppContext().getString(R.string.authorization_error_title),
                KpnApplication.getAppContext().getString(R.string.authorization_error_message)
        ),
        WISPR_RESPONSE_CODE_LOGING_ABORTED(
                "151",
                KpnApplication.getAppContext().getString(R.string.authorization_error_title),
                KpnApplication.getAppContext().getString(R.string.authorization_error_message)
        ),
        WISPR_RESPONSE_CODE_PROXY_DETECTION(
                "200",
                KpnApplication.getAppContext().getString(R.string.authorization_error_title),
                KpnApplication.getAppContext().getString(R.string.authorization_error_message)
        ),
        WISPR_RESPONSE_CODE_AUTH_PENDING(
                "201",
                KpnApplication.getAppContext().getString(R.string.authorization_error_title),
                KpnApplication.getAppContext().getString(R.string.authorization_error_message)
        ),
        WISPR_RESPONSE_CODE_INTERNAL_ERROR(
                "255",
                KpnApplication.getAppContext().getString(R.string.authorization_error_title),
                KpnApplication.getAppContext().getString(R.string.authorization_error_message)
        ),
        /**
         * Code "1024" is a four-character string; nothing limits codes to three digits.
         */
        WISPR_NOT_PRESENT(
                "1024",
                KpnApplication.getAppContext().getString(R.string.authorization_error_title),
                KpnApplication.getAppContext().getString(R.string.authorization_error_message)
        ),
        /**
         * Declared after "1024" although its code is lower; declaration order would matter only if
         * two constants shared a code, because fromCode returns the first match.
         */
        WISPR_TIME_OUT(
                "102",
                KpnApplication.getAppContext().getString(R.string.authorization_error_title),
                KpnApplication.getAppContext().getString(R.string.authorization_error_message)
        ),

        /**
         * From here to USER_LIMIT_EXCEED each constant has its own string pair, except
         * USER_SUSPENDED, which reuses the banned_user texts.
         */
        WISPR_MESSAGE_TYPE_CUSTOM_BLACKLISTED(
                "903",
                KpnApplication.getAppContext().getString(R.string.custom_blacklisted_title),
                KpnApplication.getAppContext().getString(R.string.custom_blacklisted_message)
        ),
        WISPR_MESSAGE_TYPE_BAD_CREDENTIALS(
                "902",
                KpnApplication.getAppContext().getString(R.string.bad_credentials_title),
                KpnApplication.getAppContext().getString(R.string.bad_credentials_message)
        ),
        WISPR_MESSAGE_TYPE_INVALID_TEMPORARY_CREDENTIALS(
                "911",
                KpnApplication.getAppContext().getString(R.string.invalid_temporary_credential_title),
                KpnApplication.getAppContext().getString(R.string.invalid_temporary_credential_message)
        ),
        WISPR_MESSAGE_TYPE_NOT_ATHORIZED(
                "907",
                KpnApplication.getAppContext().getString(R.string.not_authorized_title),
                KpnApplication.getAppContext().getString(R.string.not_authorized_message)
        ),
        WISPR_MESSAGE_TYPE_BANNED_USER(
                "914",
                KpnApplication.getAppContext().getString(R.string.banned_user_title),
                KpnApplication.getAppContext().getString(R.string.banned_user_message)
        ),
        /**
         * Same title and message as BANNED_USER; fromCode("917") still returns this constant, so
         * the code stays distinct.
         */
        WISPR_MESSAGE_TYPE_USER_SUSPENDED(
                "917",
                KpnApplication.getAppContext().getString(R.string.banned_user_title),
                KpnApplication.getAppContext().getString(R.string.banned_user_message)
        ),
        WISPR_MESSAGE_TYPE_USER_LIMIT_EXCEED(
                "905",
                KpnApplication.getAppContext().getString(R.string.user_limit_exceed_title),
                KpnApplication.getAppContext().getString(R.string.user_limit_exceed_message)
        ),
        /**
         * From here through LOGIN_REJECTED every constant uses the authorization_error texts.
         */
        WISPR_MESSAGE_TYPE_ATHORIZATION_CONNECTION_ERROR(
                "912",
                KpnApplication.getAppContext().getString(R.string.authorization_error_title),
                KpnApplication.getAppContext().getString(R.string.authorization_error_message)
        ),
        WISPR_MESSAGE_TYPE_INTERNAL_ERROR_TYPE_ONE(
                "909",
                KpnApplication.getAppContext().getString(R.string.authorization_error_title),
                KpnApplication.getAppContext().getString(R.string.authorization_error_message)
        ),
        WISPR_MESSAGE_TYPE_UNKNOWN_ERROR(
                "910",
                KpnApplication.getAppContext().getString(R.string.authorization_error_title),
                KpnApplication.getAppContext().getString(R.string.authorization_error_message)
        ),
        WISPR_MESSAGE_TYPE_INTERNAL_ERROR_TYPE_TWO(
                "926",
                KpnApplication.getAppContext().getString(R.string.authorization_error_title),
                KpnApplication.getAppContext().getString(R.string.authorization_error_message)
        ),
        /**
         * Codes in this group are not in numeric order; fromCode scans all constants, so the order
         * does not affect lookup.
         */
        WISPR_MESSAGE_TYPE_GENERAL_ERROR(
                "900",
                KpnApplication.getAppContext().getString(R.string.authorization_error_title),
                KpnApplication.getAppContext().getString(R.string.authorization_error_message)
        ),
        WISPR_MESSAGE_TYPE_NOT_ENOUGH_CREDIT_TYPE_ONE(
                "901",
                KpnApplication.getAppContext().getString(R.string.authorization_error_title),
                KpnApplication.getAppContext().getString(R.string.authorization_error_message)
        ),
        WISPR_MESSAGE_TYPE_CUSTOMIZED_PARTNER_ERROR(
                "908",
                KpnApplication.getAppContext().getString(R.string.authorization_error_title),
                KpnApplication.getAppContext().getString(R.string.authorization_error_message)
        ),
        WISPR_MESSAGE_TYPE_BANNED_REALM(
                "913",
                KpnApplication.getAppContext().getString(R.string.authorization_error_title),
                KpnApplication.getAppContext().getString(R.string.authorization_error_message)
        ),
        WISPR_MESSAGE_TYPE_FLOOD_LIMIT_EXCEED(
                "915",
                KpnApplication.getAppContext().getString(R.string.authorization_error_title),
                KpnApplication.getAppContext().getString(R.string.authorization_error_message)
        ),

        WISPR_MESSAGE_TYPE_DATACAP_EXHAUSTED(
                "916",
                KpnApplication.getAppContext().getString(R.string.authorization_error_title),
                KpnApplication.getAppContext().getString(R.string.authorization_error_message)
        ),
        WISPR_MESSAGE_TYPE_NO_CREDENTIALS(
                "920",
                KpnApplication.getAppContext().getString(R.string.authorization_error_title),
                KpnApplication.getAppContext().getString(R.string.authorization_error_message)
        ),
        WISPR_MESSAGE_TYPE_USER_HAS_PASSES(
                "921",
                KpnApplication.getAppContext().getString(R.string.authorization_error_title),
                KpnApplication.getAppContext().getString(R.string.authorization_error_message)
        ),
        WISPR_MESSAGE_TYPE_INSERT_PROMO_CODE(
                "922",
                KpnApplication.getAppContext().getString(R.string.authorization_error_title),
                KpnApplication.getAppContext().getString(R.string.authorization_error_message)
        ),
        WISPR_MESSAGE_TYPE_VIEW_PROMO(
                "923",
                KpnApplication.getAppContext().getString(R.string.authorization_error_title),
                KpnApplication.getAppContext().getString(R.string.authorization_error_message)
        ),
        WISPR_MESSAGE_TYPE_NOT_PASS_PURCHASE_AVAILABLE(
                "924",
                KpnApplication.getAppContext().getString(R.string.authorization_error_title),
                KpnApplication.getAppContext().getString(R.string.authorization_error_message)
        ),
        WISPR_MESSAGE_TYPE_NOT_ENOUGH_CREDIT_TYPE_TWO(
                "925",
                KpnApplication.getAppContext().getString(R.string.authorization_error_title),
                KpnApplication.getAppContext().getString(R.string.authorization_error_message)
        ),
        WISPR_MESSAGE_TYPE_NOT_AUTHORIZED_OWN_FONSPOT(
                "927",
                KpnApplication.getAppContext().getString(R.string.authorization_error_title),
                KpnApplication.getAppContext().getString(R.string.authorization_error_message)
        ),
        WISPR_MESSAGE_TYPE_LOGIN_REJECTED(
                "918",
                KpnApplication.getAppContext().getString(R.string.authorization_error_title),
                KpnApplication.getAppContext().getString(R.string.authorization_error_message)
        ),

        /**
         * The last constant and the only one with the sockettimeout texts; the semicolon ends the
         * constant list before the fields.
         */
        WISPR_MESSAGE_TYPE_SOCKET_TIMEOUT(
                "504",
                KpnApplication.getAppContext().getString(R.string.sockettimeout_error_title),
                KpnApplication.getAppContext().getString(R.string.sockettimeout_error_message)
        );

        /**
         * Set once in the constructor and never changed, so each constant's texts are fixed for
         * the life of the process, even if the app's language later changes.
         */
        private final String code;
        private final String title;
        private final String message;

        /**
         * values() returns a new array on each call, so the copy is taken once and reused by every
         * fromCode lookup; it is initialized after all constants exist.
         */
        private static WisprResponseCode[] VALUES = WisprResponseCode.values();

        /**
         * Receives texts already resolved by each constant's arguments; no resource lookup happens
         * here.
         */
        WisprResponseCode(String code, String title, String message) {
            this.code = code;
            this.title = title;
            this.message = message;
        }

        /**
         * Scans VALUES in declaration order and returns the first case-insensitive match. An
         * unknown code returns null, and so does a null argument, because equalsIgnoreCase(null)
         * is false. Example: fromCode("917") gives USER_SUSPENDED, and fromCode("999") gives null,
         * so callers must check the result.
         */
        public static WisprResponseCode fromCode(String code) {

            for (WisprResponseCode result : VALUES) {
                if (result.code.equalsIgnoreCase(code)) {
                    return result;
                }
            }

            // Null, not a default constant, signals an unknown code.
            return null;
        }

        /**
         * The code string exactly as given in the constant, for comparison or display.
         */
        public String getCode() {
            return code;
        }

        /**
         * Returns the text read at class initialization; for NO_ERROR and LOGIN_SUCCEEDED there is
         * no text.
         */
        public String getTitle() {
            return title;
        }

        /**
         * Comes from the same constant's string pair as getTitle.
         */
        public String getMessage() {
            return message;
        }
    }


}
