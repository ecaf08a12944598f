/*
 * Read-only holder of an active flag and three texts. The costs screen shows paidForm and mail in
 * one block, separated by a blank line.
 */
package quadanor.org.quadanor.data.vos;

import java.io.Serializable;

/**
 * Payment forms, contact mail and policy of the convention.
 */
public class PaidConventionVO implements Serializable{
    /**
     * Judged apart from the cost flag: the second event keeps its information entry visible
     * because this flag is on.
     */
    private boolean isActive;
    private String paidForm;
    private String mail;
    private String policy;

    public boolean isActive() {
        return isActive;
    }

    public String getPaidForm() {
        return paidForm;
    }

    public String getMail() {
        return mail;
    }

    public String getPolicy() {
        return policy;
    }
}
