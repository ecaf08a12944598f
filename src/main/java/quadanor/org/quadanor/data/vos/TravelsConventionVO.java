/*
 * One row of an airline timetable. The airline screen shows the code, the departure and arrival
 * times, and the frequency, e.g. AZ101, 07:00/09:10, Diario.
 */
package quadanor.org.quadanor.data.vos;

import java.io.Serializable;

/**
 * One travel of an itinerary.
 */
public class TravelsConventionVO implements Serializable{
    private String code;
    /**
     * The screen joins departure and arrival with a slash, each trimmed to hours and minutes.
     */
    private String departureTime;
    private String arrivalTime;
    private String frequency;

    public String getCode() {
        return code;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public String getFrequency() {
        return frequency;
    }
}
