/*
 * Checks the program, speakers, speaker detail and sponsors screens reached from an event's main
 * menu, and how the program and speakers screens cope with a failed answer, no speakers or a
 * missing photo. serve() starts each test from the default data. The failure tests take
 * AppFlow.copyOfStubData, delete or overwrite one file in the copy and serve that copy, so only
 * that test sees the change. Files sit under one folder per event: menu(0) reads event-1 and
 * menu(1) reads event-2, while photos come from images/. speakers() opens the speakers screen and
 * waits for its thumbnail rows, and both speaker tests start from it.
 */
package quadanor.org.quadanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static quadanor.org.quadanor.AppFlow.text;

import android.graphics.Typeface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import quadanor.org.quadanor.views.activities.MainMenuActivity;
import quadanor.org.quadanor.views.activities.ProgramActivity;
import quadanor.org.quadanor.views.activities.SpeakersActivity;
import quadanor.org.quadanor.views.activities.SpeakersDetailActivity;
import quadanor.org.quadanor.views.activities.SponsorsActivity;

/** Program, speakers and sponsors, each opened from the tapped event's menu. */
@RunWith(RobolectricTestRunner.class)
public class ProgramSpeakersSponsorsTest {

    @Before
    public void serve() throws Exception {
        AppFlow.serveStubData();
    }

    @Test
    public void programShowsDaysNamedSectionsAndTimedActivities() {
        // Opens the first event's program through the program tile of its main menu.
        ProgramActivity program = AppFlow.open(AppFlow.menu(0), R.id.rl_main_menu_program, ProgramActivity.class);

        LinearLayout list = (LinearLayout) program.findViewById(R.id.program_list);
        // The nameless section and the activity without a start time are left out.
        assertEquals(10, list.getChildCount());
        // program_list mixes row kinds in order: 0 day title, 1 section title, 2 and 3 activities,
        // 4 section title, 5 activity, 6 next day's title, and so on up to 10 children.
        assertEquals("Miércoles 10 de marzo", text(list.getChildAt(0), R.id.tittle_program));
        assertEquals("Registro", text(list.getChildAt(1), R.id.tittle_section_program));
        View first = list.getChildAt(2);
        // A timed row shows "start - end". Child 3 shows a single time with no dash.
        assertEquals("08:00 - 09:30", text(first, R.id.txt_lapse_program));
        assertEquals("Registro de asistentes", text(first, R.id.txt_title_lapse_program));
        Spanned subtitle = (Spanned) ((TextView) first.findViewById(R.id.txt_content_lapse_program)).getText();
        assertEquals("Lugar: vestíbulo principal", subtitle.toString());
        // The subtitle is a Spanned text. The first StyleSpan must be bold and cover exactly
        // "Lugar:", so only the label is bold and the place name is not.
        StyleSpan bold = subtitle.getSpans(0, subtitle.length(), StyleSpan.class)[0];
        assertEquals(Typeface.BOLD, bold.getStyle());
        assertEquals("Lugar:", subtitle.subSequence(subtitle.getSpanStart(bold), subtitle.getSpanEnd(bold)).toString());
        assertEquals("09:30", text(list.getChildAt(3), R.id.txt_lapse_program));
        assertEquals("Conferencias", text(list.getChildAt(4), R.id.tittle_section_program));
        // An activity without a title still gets a row, but its title view is GONE.
        assertEquals(View.GONE, list.getChildAt(5).findViewById(R.id.txt_title_lapse_program).getVisibility());
        assertEquals("Jueves 11 de marzo", text(list.getChildAt(6), R.id.tittle_program));
        AppFlow.assertHeader(program);
    }

    @Test
    public void unsuccessfulProgramAnswerShowsTheErrorAlert() throws Exception {
        Path data = AppFlow.copyOfStubData();
        // Deleting event-2's program file makes the second event's program request fail, while the
        // other files are still served.
        Files.delete(data.resolve("event-2/program.json"));
        AppFlow.serve(data);

        MainMenuActivity menu = AppFlow.menu(1);
        menu.findViewById(R.id.rl_main_menu_program).performClick();
        // The alert shows once the failed answer comes back, so the test polls until the latest
        // dialog is an AlertDialog.
        AppFlow.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(menu.getString(R.string.error_ws_message), ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        assertEquals("Error", ((TextView) alert.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        // No activity was started, so a failed answer leaves the user on the menu with only the
        // alert.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static SpeakersActivity speakers() {
        SpeakersActivity speakers = AppFlow.open(AppFlow.menu(0), R.id.rl_main_menu_speakers, SpeakersActivity.class);
        // The large speaker and its two lines, then the thumbnail rows once every photo has come.
        LinearLayout grid = (LinearLayout) speakers.findViewById(R.id.speakers_section);
        // The grid holds exactly 3 children until the thumbnail rows are added, so a count above 3
        // means the rows exist.
        AppFlow.waitFor(() -> grid.getChildCount() > 3);
        return speakers;
    }

    @Test
    public void speakersShowThumbnailsFourARowAndTheSelectedOneLarge() {
        SpeakersActivity speakers = speakers();

        LinearLayout grid = (LinearLayout) speakers.findViewById(R.id.speakers_section);
        // Three fixed children plus two thumbnail rows at four per row. The first row is full (its
        // fourth slot has a photo), and the second has only its first slot filled, so its second
        // slot stays empty.
        assertEquals(3 + 2, grid.getChildCount());
        assertNotNull(((ImageView) grid.getChildAt(3).findViewById(R.id.img_speakers_prev_four)).getDrawable());
        assertNotNull(((ImageView) grid.getChildAt(4).findViewById(R.id.img_speakers_prev_one)).getDrawable());
        assertNull(((ImageView) grid.getChildAt(4).findViewById(R.id.img_speakers_prev_two)).getDrawable());
        // Before any tap, the large view shows the first speaker.
        assertEquals("Dra. Ana Ruiz", text(speakers.getWindow().getDecorView(), R.id.txt_name_speaker));
        assertNotNull(((ImageView) speakers.findViewById(R.id.main_imageView)).getDrawable());

        // Tapping the third thumbnail of the first row makes that speaker the large one, and the
        // name and titles change with it.
        grid.getChildAt(3).findViewById(R.id.img_speakers_prev_three).performClick();
        assertEquals("Dra. Marta Gil", text(speakers.getWindow().getDecorView(), R.id.txt_name_speaker));
        assertEquals("Neuróloga", text(speakers.getWindow().getDecorView(), R.id.txt_name_titles));

        // The large photo opens the detail of the speaker picked, who has no links.
        SpeakersDetailActivity detail = AppFlow.open(speakers, R.id.main_imageView, SpeakersDetailActivity.class);
        assertEquals("Dra. Marta Gil", text(detail.getWindow().getDecorView(), R.id.txt_name_speaker));
        // A speaker without links gets no adapter at all, rather than an empty one.
        assertNull(((RecyclerView) detail.findViewById(R.id.recyclerview_links)).getAdapter());
        AppFlow.assertHeader(speakers);
    }

    @Test
    public void speakersLoadingClosesWhenThereIsNoSpeakerOrAPhotoFails() throws Exception {
        Path empty = AppFlow.copyOfStubData();
        // An empty array for event-1 means the first event has no speakers. The loading dialog
        // must be closed as soon as open returns, with no waiting.
        Files.write(empty.resolve("event-1/speakers.json"), "[]".getBytes(StandardCharsets.UTF_8));
        AppFlow.serve(empty);
        AppFlow.open(AppFlow.menu(0), R.id.rl_main_menu_speakers, SpeakersActivity.class);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        Path photoless = AppFlow.copyOfStubData();
        // Without speaker-2.png, one photo request fails. The dialog must still close, and since
        // that happens only after the requests finish, the test polls for it.
        Files.delete(photoless.resolve("images/speaker-2.png"));
        AppFlow.serve(photoless);
        AppFlow.open(AppFlow.menu(0), R.id.rl_main_menu_speakers, SpeakersActivity.class);
        AppFlow.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void speakerDetailShowsPhotoTextsAndLinks() {
        // Opens the detail from the large photo with the default selection, which is the first
        // speaker.
        SpeakersDetailActivity detail = AppFlow.open(speakers(), R.id.main_imageView, SpeakersDetailActivity.class);

        View screen = detail.getWindow().getDecorView();
        assertNotNull(((ImageView) detail.findViewById(R.id.main_imageView)).getDrawable());
        assertEquals("Ponente", text(screen, R.id.header_txt_title));
        assertEquals("Dra. Ana Ruiz", text(screen, R.id.txt_name_speaker));
        assertEquals("Cardióloga", text(screen, R.id.txt_name_titles));
        TextView biography = (TextView) detail.findViewById(R.id.txt_name_description);
        assertEquals("Investigadora del instituto. Más en https://ana.example.org", biography.getText().toString());
        // The biography contains a URL, and a LinkMovementMethod makes links in it respond to
        // taps.
        assertTrue(biography.getMovementMethod() instanceof LinkMovementMethod);

        RecyclerView links = (RecyclerView) detail.findViewById(R.id.recyclerview_links);
        assertEquals(2, links.getAdapter().getItemCount());
        // Creates a holder of view type 0 and binds position 1 straight through the adapter, so
        // the second link is checked without laying out the list.
        RecyclerView.ViewHolder holder = links.getAdapter().createViewHolder(links, 0);
        links.getAdapter().bindViewHolder(holder, 1);
        assertEquals("Publicaciones", text(holder.itemView, R.id.link_speaker_title));
        assertEquals("https://ana.example.org/pub", text(holder.itemView, R.id.link_speaker_link));
        AppFlow.assertHeader(detail);
    }

    @Test
    public void sponsorsShowARowOfLogosPerSection() {
        SponsorsActivity sponsors = AppFlow.open(AppFlow.menu(1), R.id.rl_main_menu_sponsors, SponsorsActivity.class);

        LinearLayout sections = (LinearLayout) sponsors.findViewById(R.id.sponsors_section);
        // One child per sponsor section, each with its own title and its own row of logos.
        assertEquals(2, sections.getChildCount());
        assertEquals("Organizadores", text(sections.getChildAt(0), R.id.title_section_sponsors));
        assertEquals("Aliados", text(sections.getChildAt(1), R.id.title_section_sponsors));
        LinearLayout logos = (LinearLayout) sections.getChildAt(1).findViewById(R.id.list_sponsors);
        // The second section's row holds two logos. The test checks the image of the second logo,
        // which loads after the screen opens.
        assertEquals(2, logos.getChildCount());
        ImageView logo = (ImageView) logos.getChildAt(1).findViewById(R.id.img_sponsor_one);
        AppFlow.waitFor(() -> logo.getDrawable() != null);
        AppFlow.assertHeader(sponsors);
    }
}
