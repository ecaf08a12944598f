package quadanor.org.quadanor;

/**
 * Wrapper class that exposes the Manifest information as constants.
 */
public final class Manifest {

    /**
     * Inner class that defines the permission constants.
     */
    public static final class permission {
        /**
         * Permission that grants access to the C2D_MESSAGE.
         */
        public static final String C2D_MESSAGE = "quadanor.org.quadanor.permission.C2D_MESSAGE";
    }
}
