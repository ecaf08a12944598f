package quadanor.org.quadanor.data.vos;

import java.io.Serializable;

/**
 * One lodging of the place-to-stay section.
 */
public class LodGingsConventionVO implements Serializable{
}
