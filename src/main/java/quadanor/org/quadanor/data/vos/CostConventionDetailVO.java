/*
 * Holds one cost line as five read-only strings. The costs screen joins them in field order:
 * title, amount, phone, mail, deadline.
 */
package quadanor.org.quadanor.data.vos;

import java.io.Serializable;

/**
 * One cost item of the convention.
 */
public class CostConventionDetailVO implements Serializable{
    private String title;
    private String cost;
    /**
     * The underscore names stay as they are because Gson matches JSON keys to field names by
     * default.
     */
    private String cost_phone;
    private String cost_mail;
    private String deadLine;

    public String getTitle() {
        return title;
    }

    public String getCost() {
        return cost;
    }

    public String getCost_phone() {
        return cost_phone;
    }

    public String getCost_mail() {
        return cost_mail;
    }

    public String getDeadLine() {
        return deadLine;
    }
}
