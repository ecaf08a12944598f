package quadanor.org.quadanor.data.vos;

import java.io.Serializable;

/**
 * One day of the program with its sections.
 */
public class ProgramVO implements Serializable{
    private String day;
    private SectionProgramVO[] sections;

    public String getDay() {
        return day;
    }

    public SectionProgramVO[] getSections() {
        return sections;
    }
}
