/*
 * Robolectric tests that walk from the launcher through an event's menu into each convention
 * screen, against a local server serving the stubs/data folder. Each test first points the app at
 * that server through serve(). The helpers open the convention menu from a given event's main menu
 * and read its entry rows. Assertions cover which layout each menu type loads, section visibility
 * from the active flags, text order by language, striped timetable rows, the header's home and
 * back actions, and the loading dialog closing when data is empty or an image download fails.
 */
package quadanor.org.quadanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static quadanor.org.quadanor.AppFlow.text;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import quadanor.org.quadanor.utils.QUADANORCache;
import quadanor.org.quadanor.utils.QUADANORConstants;
import quadanor.org.quadanor.views.activities.AerolineConventionActivity;
import quadanor.org.quadanor.views.activities.ConventionMapActivity;
import quadanor.org.quadanor.views.activities.ConventionMenuActivity;
import quadanor.org.quadanor.views.activities.ConventionServicesActivity;
import quadanor.org.quadanor.views.activities.CostesActivity;
import quadanor.org.quadanor.views.activities.MainMenuActivity;
import quadanor.org.quadanor.views.activities.PlaceToStayActivity;
import quadanor.org.quadanor.views.activities.TransportConventionActivity;

/** The event menu and the convention's screens, each opened from the tapped event's menu. */
@RunWith(RobolectricTestRunner.class)
public class ConventionTest {

    /**
     * Runs before each test. It points the app at the stubs/data server and clears the cached
     * singleton, so no test sees another test's events or language.
     */
    @Before
    public void serve() throws Exception {
        // The server for a folder starts only once per run; later calls reuse it and just reset
        // the property and the cache.
        AppFlow.serveStubData();
    }

    /**
     * Taps that event's row and waits for its back image, then taps the convention tile and builds
     * the screen it starts.
     */
    private static ConventionMenuActivity convention(int event) {
        return AppFlow.open(AppFlow.menu(event), R.id.rl_main_menu_convention, ConventionMenuActivity.class);
    }

    /**
     * Entry order in convention_menu_section: 0 costs, 1 place to stay, 2 transport, 3 services, 4
     * map, matching the screens the tests below open.
     */
    private static View entry(ConventionMenuActivity menu, int index) {
        return ((LinearLayout) menu.findViewById(R.id.convention_menu_section)).getChildAt(index);
    }

    /**
     * Concatenates the two texts without adding a separator, so any space must come from the texts
     * themselves.
     */
    private static String label(View entry) {
        return text(entry, R.id.txt_guide_menu_firts) + text(entry, R.id.txt_guide_menu_title);
    }

    @Test
    public void menuOfTypeOneIsTheTwoLayoutTintedWithTheEventsColour() {
        // Event 0 has menu type one, which the assertions below expect to load the layout tagged
        // two.
        MainMenuActivity menu = AppFlow.menu(0);

        // Searches by tag from the root view, so the check passes whichever view in the tree
        // carries the tag.
        assertEquals("two", menu.findViewById(R.id.menu_header).getRootView().findViewWithTag("two").getTag());
        assertEquals("CONGRESO MÉDICO", text(menu.getWindow().getDecorView(), R.id.txt_event_title_menu));
        // The program tile takes the event's background colour exactly; parseColor turns #1E88E5
        // into the int compared.
        assertEquals(Color.parseColor("#1E88E5"), ((ColorDrawable) menu.findViewById(R.id.rl_main_menu_program).getBackground()).getColor());
        // Tinting shows up as a non-null colour filter on the arrow icon.
        assertNotNull(((ImageView) menu.findViewById(R.id.ic_menu_sponsors_arrow)).getColorFilter());
        // Checked without a further wait; AppFlow.menu waited only for the back image.
        assertNotNull(((BitmapDrawable) ((ImageView) menu.findViewById(R.id.menu_header)).getDrawable()).getBitmap());
        // The back image is stored on the cached EventVO, not on the activity.
        assertNotNull(QUADANORCache.getInstance().getEventVOList().get(0).getBackBmpImage());
    }

    @Test
    public void otherMenuTypesPickTheirLayoutsUntinted() {
        // Event 1's menu type loads the layout tagged three and leaves the icons untinted.
        MainMenuActivity three = AppFlow.menu(1);
        assertNotNull(three.getWindow().getDecorView().findViewWithTag("three"));
        assertNull(((ImageView) three.findViewById(R.id.ic_menu_convention)).getColorFilter());

        // Builds the menu directly, bypassing the list; the extra type 3 selects the layout tagged
        // one.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainMenuActivity.class)
                .putExtra(QUADANORConstants.EXTRA_POSITION_EVENT, 1).putExtra(QUADANORConstants.EXTRA_TYPE_MENU_EVENT, 3);
        // Clearing the cached back image leaves the rebuilt menu to fetch it again, and the final
        // wait checks that it does.
        QUADANORCache.getInstance().getEventVOList().get(1).setBackBmpImage(null);
        MainMenuActivity one = Robolectric.buildActivity(MainMenuActivity.class, intent).setup().get();
        assertNotNull(one.getWindow().getDecorView().findViewWithTag("one"));
        // Passes only once the rebuilt menu has stored a new back image for event 1.
        AppFlow.waitFor(() -> QUADANORCache.getInstance().getEventVOList().get(1).getBackBmpImage() != null);
    }

    @Test
    public void menuHomeClosesTheMenu() {
        MainMenuActivity menu = AppFlow.menu(1);
        // The home tile finishes the menu rather than starting another screen.
        menu.findViewById(R.id.rl_main_menu_home).performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void conventionMenuShowsTheEventsEntriesAndHeader() {
        ConventionMenuActivity menu = convention(0);

        // The header shows the event title, and the date header joins a venue line and a date line
        // with a newline.
        assertEquals("CONGRESO MÉDICO", text(menu.getWindow().getDecorView(), R.id.header_txt_title));
        assertEquals("Sede: Centro de Convenciones\n10 al 12 de marzo de 2027", text(menu.getWindow().getDecorView(), R.id.txt_convention_date_header));
        // Five rows exist; hidden ones are set to GONE rather than removed, so the indices stay
        // fixed for both events.
        assertEquals(5, ((LinearLayout) menu.findViewById(R.id.convention_menu_section)).getChildCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(View.VISIBLE, entry(menu, i).getVisibility());
        }
        assertEquals("Servicios Congreso Médico", label(entry(menu, 3)));
        assertEquals("Mapa Congreso Médico", label(entry(menu, 4)));
        // Home must start HomeActivity and back must finish this menu.
        AppFlow.assertHeader(menu);
    }

    @Test
    public void inactiveSectionsHideTheirEntries() {
        // The second event's cost is inactive but its paid form is not: information still shows.
        ConventionMenuActivity menu = convention(1);

        // For event 1, place to stay and the map are hidden while costs, transport and services
        // stay visible.
        assertEquals(View.VISIBLE, entry(menu, 0).getVisibility());
        assertEquals(View.GONE, entry(menu, 1).getVisibility());
        assertEquals(View.VISIBLE, entry(menu, 2).getVisibility());
        assertEquals(View.VISIBLE, entry(menu, 3).getVisibility());
        assertEquals(View.GONE, entry(menu, 4).getVisibility());
    }

    @Test
    public void anotherLanguagePutsTheEventsTitleFirst() {
        MainMenuActivity mainMenu = AppFlow.menu(1);
        // Set after the main menu is built but before the tap, so the convention menu reads the
        // language when it is created.
        QUADANORCache.getInstance().setLanguage(QUADANORConstants.LANGUAGE_ENGLISH);
        ConventionMenuActivity menu = AppFlow.open(mainMenu, R.id.rl_main_menu_convention, ConventionMenuActivity.class);

        // With English set, the title text comes first: Foro de Tecnología, then Servicios.
        assertEquals("Foro de Tecnología Servicios", label(entry(menu, 3)));
    }

    @Test
    public void costesShowsCostsPaidFormsAndPolicy() {
        // Entry 0 of event 0 opens the costs screen.
        CostesActivity costes = AppFlow.open(entry(convention(0), 0), CostesActivity.class);

        LinearLayout section = (LinearLayout) costes.findViewById(R.id.section_costes);
        // Three blocks: costs, payment forms with mail, and policies.
        assertEquals(3, section.getChildCount());
        assertEquals("Costos", text(section.getChildAt(0), R.id.title_costes_template));
        // Each cost detail's fields are joined by blank lines in field order (title, cost, phone,
        // mail, deadline), and the next detail, Estudiantes, follows.
        assertTrue(text(section.getChildAt(0), R.id.content_costes_template).startsWith(
                "Inscripción general\n\n$2,500 MXN\n\n55 1234 5678\n\nregistro@example.org\n\n28 de febrero\n\nEstudiantes"));
        // Paid form and mail share one block, separated by a blank line, with nothing after the
        // mail.
        assertEquals("Transferencia bancaria o tarjeta\n\npagos@example.org", text(section.getChildAt(1), R.id.content_costes_template));
        assertEquals("Políticas", text(section.getChildAt(2), R.id.title_costes_template));
        // The policy text ends with a trailing blank-line separator, unlike the paid block.
        assertEquals("Sin reembolsos después del 1 de marzo\n\n", text(section.getChildAt(2), R.id.content_costes_template));
        AppFlow.assertHeader(costes);
    }

    @Test
    public void costesLeavesOutAnInactiveCost() {
        // Event 1's inactive cost drops the costs block, leaving payment forms first.
        CostesActivity costes = AppFlow.open(entry(convention(1), 0), CostesActivity.class);

        LinearLayout section = (LinearLayout) costes.findViewById(R.id.section_costes);
        // Two blocks instead of the three seen for event 0.
        assertEquals(2, section.getChildCount());
        assertEquals("Formas de pago", text(section.getChildAt(0), R.id.title_costes_template));
    }

    @Test
    public void placeToStayShowsDescriptionTermsAndConfirmation() {
        PlaceToStayActivity place = AppFlow.open(entry(convention(0), 1), PlaceToStayActivity.class);

        LinearLayout section = (LinearLayout) place.findViewById(R.id.section_place_stay);
        // Rows 0 and 1 are checked for content only; row 2 carries both the Confirmaciones title
        // and its text.
        assertEquals("Hotel sede con tarifa preferente", text(section.getChildAt(0), R.id.content_place_template));
        assertEquals("Reservar antes del 1 de marzo", text(section.getChildAt(1), R.id.content_place_template));
        assertEquals("Confirmaciones", text(section.getChildAt(2), R.id.title_place_template));
        assertEquals("Confirmación por correo", text(section.getChildAt(2), R.id.content_place_template));
        AppFlow.assertHeader(place);
    }

    @Test
    public void transportShowsSuppliersAndOpensTheTappedOnesAirline() {
        TransportConventionActivity transport = AppFlow.open(entry(convention(0), 2), TransportConventionActivity.class);
        LinearLayout section = (LinearLayout) transport.findViewById(R.id.section_convention_transport);
        // Supplier rows are added after the screen opens, so the row count is polled.
        AppFlow.waitFor(() -> section.getChildCount() > 1);

        assertEquals("Aerolíneas con descuento para asistentes", text(transport.getWindow().getDecorView(), R.id.txt_content_transport));
        // The description, three name and phone blocks, then the images two a row.
        assertEquals(1 + 3 + 2, section.getChildCount());
        // Child 2 is the second supplier's name-and-phone block; child 0 is the description and
        // child 1 the first supplier.
        assertEquals("Aerolínea Verde", text(section.getChildAt(2), R.id.txt_title_tels_transport));
        assertEquals("800 333 4444", text(section.getChildAt(2), R.id.txt_contrent_tels_transport));
        // Row 5 is the second image row. With three suppliers placed two to a row, its second slot
        // holds no supplier tag.
        assertNull(section.getChildAt(5).findViewById(R.id.img_transpot_two).getTag(R.id.img_transpot_two));

        // The second slot of row 4 is the second supplier, whose itinerary's last travel is VD12.
        AerolineConventionActivity aeroline = AppFlow.open(section.getChildAt(4).findViewById(R.id.img_transpot_two), AerolineConventionActivity.class);
        LinearLayout table = (LinearLayout) aeroline.findViewById(R.id.section_convention_aeroline);
        assertEquals("VD12", text(table.getChildAt(table.getChildCount() - 1), R.id.txt_flght));
        // Checks the transport screen's header, not the airline screen's.
        AppFlow.assertHeader(transport);
    }

    @Test
    public void airlineShowsLogoDateAndStripedItinerary() {
        TransportConventionActivity transport = AppFlow.open(entry(convention(0), 2), TransportConventionActivity.class);
        LinearLayout section = (LinearLayout) transport.findViewById(R.id.section_convention_transport);
        AppFlow.waitFor(() -> section.getChildCount() > 1);
        // The first slot of row 4 opens the first supplier's airline screen.
        AerolineConventionActivity aeroline = AppFlow.open(section.getChildAt(4).findViewById(R.id.img_transpot_one), AerolineConventionActivity.class);

        assertNotNull(((BitmapDrawable) ((ImageView) aeroline.findViewById(R.id.img_aeroline_detail)).getDrawable()).getBitmap());
        assertEquals("Vuelos del 9 al 13 de marzo", text(aeroline.getWindow().getDecorView(), R.id.txt_content_aeroline_date));
        LinearLayout table = (LinearLayout) aeroline.findViewById(R.id.section_convention_aeroline);
        // Counted from the end, the table's last four rows are the column header and then three
        // travels.
        View header = table.getChildAt(table.getChildCount() - 4);
        assertEquals("Vuelo", text(header, R.id.txt_flght));
        assertEquals("Salida/Llegada", text(header, R.id.txt_shedule));
        View first = table.getChildAt(table.getChildCount() - 3);
        assertEquals("AZ101", text(first, R.id.txt_flght));
        // Departure and arrival appear in hours and minutes, joined by a slash.
        assertEquals("07:00/09:10", text(first, R.id.txt_shedule));
        assertEquals("Diario", text(first, R.id.txt_frequency));
        int medium = aeroline.getResources().getColor(R.color.colorGrayMedium);
        int light = aeroline.getResources().getColor(R.color.colorGrayLight);
        // Travel rows alternate, starting with the medium grey: medium, light, medium.
        assertEquals(medium, ((ColorDrawable) first.getBackground()).getColor());
        assertEquals(light, ((ColorDrawable) table.getChildAt(table.getChildCount() - 2).getBackground()).getColor());
        assertEquals(medium, ((ColorDrawable) table.getChildAt(table.getChildCount() - 1).getBackground()).getColor());
        AppFlow.assertHeader(aeroline);
    }

    @Test
    public void transportLoadingClosesWhenThereIsNoSupplierOrAnImageFails() throws Exception {
        // Edits a temporary copy, so stubs/data stays unchanged for the other tests.
        Path empty = AppFlow.copyOfStubData();
        Path convention = empty.resolve("event-1/convention.json");
        String json = new String(Files.readAllBytes(convention), StandardCharsets.UTF_8);
        // The lazy pattern matches from the suppliers key up to the first newline followed by two
        // spaces and a closing bracket, replacing the array with an empty one.
        Files.write(convention, json.replaceFirst("\"suppliers\": \\[[\\s\\S]*?\n  ]", "\"suppliers\": []").getBytes(StandardCharsets.UTF_8));
        // A new folder starts its own server, and the cache is reset so events are fetched again.
        AppFlow.serve(empty);
        AppFlow.open(entry(convention(0), 2), TransportConventionActivity.class);
        // With no supplier image to fetch, the dialog must already be closed when the screen
        // opens.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        Path imageless = AppFlow.copyOfStubData();
        // Deleting one supplier's image makes its download fail; the dialog still has to close.
        Files.delete(imageless.resolve("images/supplier-2.png"));
        AppFlow.serve(imageless);
        AppFlow.open(entry(convention(0), 2), TransportConventionActivity.class);
        // Polled, because the failed download is reported asynchronously.
        AppFlow.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void servicesShowEachTitleAndDescription() {
        ConventionServicesActivity services = AppFlow.open(entry(convention(1), 3), ConventionServicesActivity.class);

        LinearLayout section = (LinearLayout) services.findViewById(R.id.section_convention_services);
        // Event 1 has two services, one row each.
        assertEquals(2, section.getChildCount());
        assertEquals("Guardarropa", text(section.getChildAt(1), R.id.title_place_template));
        assertEquals("En la planta baja", text(section.getChildAt(1), R.id.content_place_template));
        AppFlow.assertHeader(services);
    }

    @Test
    public void mapShowsTheImageInTheZoomableView() {
        ConventionMapActivity map = AppFlow.open(entry(convention(0), 4), ConventionMapActivity.class);

        ImageView photo = (ImageView) map.findViewById(R.id.iv_photo);
        // The map image arrives asynchronously, so the drawable is polled before the header is
        // checked.
        AppFlow.waitFor(() -> photo.getDrawable() != null);
        AppFlow.assertHeader(map);
    }
}
