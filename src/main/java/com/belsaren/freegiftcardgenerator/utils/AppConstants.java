package com.belsaren.freegiftcardgenerator.utils;

/**
 * Preference keys, intent extras and fixed values shared by the screens, receivers and the
 * timer service.
 */
public class AppConstants {

    public static final String LOGIN_USER = "login_user";

    // Gift-card extras passed from the list to the generator and the redeem screen.
    public static final String CARD_TYPE = "card_type";
    public static final String CARD_COIN = "card_coin";
    public static final String CARD_DOLLAR = "card_dollar";

    // The one stored balance that every screen shows.
    public static final String POINTS = "points";
    public static final int VIDEO_POINTS = 10;

    public static final String OFFER_TYPE = "offer_type";

    // Lucky wheel cool-down.
    public static final String SPIN_COUNT = "spin_count";
    public static final String TIMER_ACTIVE = "timer_active";
    public static final long TIMER_DURATION = 30 * 60 * 1000L;
    public static final String TIMER_MILLIS = "timer_millis";
    public static final String TIMER_SECOND_TEXT = "timer_second_text";
    public static final String TIMER_MINUTE_TEXT = "timer_minute_text";

    // Install-offer task.
    public static final String TASK_DONE = "task_done";
    public static final String TASK_PACKAGE = "task_package";
    public static final String POINTS_PER_TASK = "points_per_task";
}
