/*
 * Gathers the fixed strings and codes the app shares: the web service base address, request tags,
 * language codes, endpoint paths and key names for values passed between screens.
 */
package quadanor.org.quadanor.utils;

public class QUADANORConstants {

    public static final String URL_BASE = "https://www.events.example/app_eventos/webservices/";

    /**
     * Each tag string equals its constant name without the WS_ prefix, and is separate from the
     * CONTEXT_ paths below.
     */
    public static final String WS_GET_EVENTS = "GET_EVENTS";
    public static final String WS_GET_SPEAKERS = "GET_SPEAKERS";
    public static final String WS_GET_PROGRAM = "GET_PROGRAM";
    public static final String WS_GET_SPONSORS = "GET_SPONSORS";
    public static final String WS_GET_GUIDE = "GET_GUIDE";
    public static final String WS_GET_CONVENTION = "GET_CONVENTION";
    public static final String WS_IMAGE_LOAD = "IMAGE_LOAD";
    public static final String WS_IMAGE_TO_CACHE = "IMAGE_TO_CACHE";

    /**
     * Language codes start at 1, so an int field left at its default 0 matches neither one.
     */
    public static final int LANGUAGE_SPANISH = 1;
    public static final int LANGUAGE_ENGLISH = 2;

    /**
     * These are relative paths with no leading slash; URL_BASE already ends with one, so joining
     * the two gives exactly one separating slash.
     */
    public static final String CONTEXT_LIST_EVENTS = "Info_event/list_events";
    public static final String CONTEXT_SPEAKERS = "Info_event/list_lecture";
    public static final String CONTEXT_SPONSORS = "Info_event/list_sponsor";
    public static final String CONTEXT_PROGRAM = "Info_event/list_day_activity";
    public static final String CONTEXT_GUIDE = "Info_event/informative_guide";
    public static final String CONTEXT_CONVENTION = "Info_event/introduction_event";

    /**
     * Each key string equals its constant name without the EXTRA_ prefix.
     */
    public static final String EXTRA_TYPE_MENU_EVENT = "TYPE_MENU_EVENT";
    public static final String EXTRA_TAG_SPEAKER = "TAG_SPEAKER";
    public static final String EXTRA_TAG_AEROLINE = "TAG_AEROLINE";
    public static final String EXTRA_TAG_NOTIFICATION_TITLE = "TAG_NOTIFICATION_TITLE";
    public static final String EXTRA_TAG_NOTIFICATION_BODY = "TAG_NOTIFICATION_BODY";
    public static final String EXTRA_TAG_NOTIFICATION_URL = "TAG_NOTIFICATION_URL";
    public static final String EXTRA_POSITION_EVENT = "POSITION_EVENT";
}
