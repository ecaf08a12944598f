/*
 * Transport section: an active flag, a description, a date string and its suppliers, all
 * read-only.
 */
package quadanor.org.quadanor.data.vos;

import java.io.Serializable;

/**
 * Transport section of the convention with its suppliers.
 */
public class TransportConventionVO implements Serializable{
    private boolean isActive;
    private String description;
    private String date;
    /**
     * May be an empty array. The convention test blanks it and expects the loading dialog to be
     * closed once the transport screen opens.
     */
    private SuppliersConventionVO[] suppliers;

    public boolean isActive() {
        return isActive;
    }

    public String getDescription() {
        return description;
    }

    public String getDate() {
        return date;
    }

    public SuppliersConventionVO[] getSuppliers() {
        return suppliers;
    }
}
