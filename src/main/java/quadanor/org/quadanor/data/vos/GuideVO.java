/*
 * Collects the sections of a guide: a history part, three DistractionsVO sections for daytime
 * events, restaurants and night events, a consulate group and a services group held as
 * GroupPlacesVO. Each field starts null and is filled only through its setter, so callers must
 * expect any section to be missing.
 */
package quadanor.org.quadanor.data.vos;

import java.io.Serializable;

public class GuideVO implements Serializable{
    private HistoryGuideVO history;
    /**
     * The same DistractionsVO type is used for event_day, restaurants and event_night, so the
     * field a value sits in, not its type, tells which section it is.
     */
    private DistractionsVO event_day;
    private DistractionsVO restaurants;
    private DistractionsVO event_night;
    private ConsulatesVO consulates;
    private GroupPlacesVO services;

    public HistoryGuideVO getHistory() {
        return history;
    }

    public void setHistory(HistoryGuideVO history) {
        this.history = history;
    }

    public DistractionsVO getEvent_day() {
        return event_day;
    }

    public void setEvent_day(DistractionsVO event_day) {
        this.event_day = event_day;
    }

    public DistractionsVO getRestaurants() {
        return restaurants;
    }

    public void setRestaurants(DistractionsVO restaurants) {
        this.restaurants = restaurants;
    }

    public DistractionsVO getEvent_night() {
        return event_night;
    }

    public void setEvent_night(DistractionsVO event_night) {
        this.event_night = event_night;
    }

    public ConsulatesVO getConsulates() {
        return consulates;
    }

    public void setConsulates(ConsulatesVO consulates) {
        this.consulates = consulates;
    }

    public GroupPlacesVO getServices() {
        return services;
    }

    public void setServices(GroupPlacesVO services) {
        this.services = services;
    }
}
