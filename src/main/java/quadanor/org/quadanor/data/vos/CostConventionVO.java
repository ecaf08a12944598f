/*
 * Keeps the cost section of a convention as a list of detail entries plus an active flag; the same
 * ArrayList reference is stored and returned, and it is null until set.
 */
package quadanor.org.quadanor.data.vos;

import java.io.Serializable;
import java.util.ArrayList;

public class CostConventionVO implements Serializable{
    private ArrayList<CostConventionDetailVO> costs;
    private boolean isActive;

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public ArrayList<CostConventionDetailVO> getCosts() {
        return costs;
    }

    public void setCosts(ArrayList<CostConventionDetailVO> costs) {
        this.costs = costs;
    }
}
