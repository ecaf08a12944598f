/*
 * Keeps one shared instance that holds the selected language code and the event, program, speaker
 * and sponsor lists, the guide and the convention last stored by callers. getInstance creates that
 * instance lazily under the class lock. setInstance replaces it, and callers that kept an earlier
 * reference go on reading the old one. The fields are plain references with no locking, and each
 * stays null until it is set.
 */
package quadanor.org.quadanor.utils;

import quadanor.org.quadanor.data.vos.ConventionVO;
import quadanor.org.quadanor.data.vos.EventVO;
import quadanor.org.quadanor.data.vos.GuideVO;
import quadanor.org.quadanor.data.vos.ProgramVO;
import quadanor.org.quadanor.data.vos.SectionSponsorsVO;
import quadanor.org.quadanor.data.vos.SpeakersVO;

import java.util.List;

public class QUADANORCache {

    private static QUADANORCache instance = null;

    /**
     * Defaults to 0, which matches neither LANGUAGE_SPANISH (1) nor LANGUAGE_ENGLISH (2) until
     * setLanguage is called.
     */
    private int language;

    private List<EventVO> eventVOList;
    private List<ProgramVO> programVOList;
    private List<SpeakersVO> speakersVOList;
    private List<SectionSponsorsVO> sectionSponsorsVOList;
    private GuideVO guideVO;
    private ConventionVO conventionVO;

    /**
     * Permite obtener la instancia compartida de la caché
     */
    public static synchronized QUADANORCache getInstance() {
        // The null check and the creation both run under the synchronized class lock, so two
        // threads that call at the same time get the same new instance.
        if (instance == null) {
            instance = new QUADANORCache();
        }
        return instance;
    }

    /**
     * Not synchronized, unlike getInstance; passing null makes the next getInstance call build a
     * fresh, empty cache.
     */
    public static void setInstance(QUADANORCache instance) {
        QUADANORCache.instance = instance;
    }

    public int getLanguage() {
        return language;
    }

    public void setLanguage( int language ) {
        this.language = language;
    }

    public List<EventVO> getEventVOList() {
        return eventVOList;
    }

    public void setEventVOList( List<EventVO> eventVOList ) {
        this.eventVOList = eventVOList;
    }

    public List<ProgramVO> getProgramVOList() {
        return programVOList;
    }

    public void setProgramVOList( List<ProgramVO> programVOList ) {
        this.programVOList = programVOList;
    }

    public List<SpeakersVO> getSpeakersVOList() {
        return speakersVOList;
    }

    public void setSpeakersVOList( List<SpeakersVO> speakersVOList ) {
        this.speakersVOList = speakersVOList;
    }

    public GuideVO getGuideVO() {
        return guideVO;
    }

    public void setGuideVO( GuideVO guideVO ) {
        this.guideVO = guideVO;
    }

    public List<SectionSponsorsVO> getSectionSponsorsVOList() {
        return sectionSponsorsVOList;
    }

    public void setSectionSponsorsVOList( List<SectionSponsorsVO> sectionSponsorsVOList ) {
        this.sectionSponsorsVOList = sectionSponsorsVOList;
    }

    public ConventionVO getConventionVO() {
        return conventionVO;
    }

    public void setConventionVO( ConventionVO conventionVO ) {
        this.conventionVO = conventionVO;
    }
}
