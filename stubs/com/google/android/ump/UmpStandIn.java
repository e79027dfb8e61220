/*
 * Stand-in for Google's User Messaging Platform, the consent SDK (no registry here serves it, and
 * its consent service can't be reached), behind the UMP classes of this package. The consent
 * service answers what only a test's own call sets: by default no consent form is required and ads
 * may be requested; a test may make the form required and declined by the user, or the consent
 * information update fail. Answers come on the main thread after the call returns.
 */
package com.google.android.ump;

public final class UmpStandIn {
    public enum Answer { NOT_REQUIRED, FORM_DECLINED, UPDATE_FAILS }

    /**
     * Read when requestConsentInfoUpdate is called, so changing it afterwards doesn't alter an
     * update already posted.
     */
    static Answer answer = Answer.NOT_REQUIRED;

    private UmpStandIn() {
    }

    /** What the consent service answers from now on. */
    public static void answer(Answer next) {
        answer = next;
    }

    /** Back to the default answer, with no consent information stored. */
    public static void reset() {
        answer = Answer.NOT_REQUIRED;
        ConsentInformation.INSTANCE.formRequired = false;
        ConsentInformation.INSTANCE.canRequestAds = false;
    }
}
