/*
 * Checks the city guide menu reached from an event's main menu and the six screens its entries
 * open. Before every test, serve() calls AppFlow.serveStubData so that each screen loads from the
 * same served data. guide(event) opens the guide menu of the event at that position in the events
 * list, and entry(menu, index) takes one of its rows. A test then passes that row to AppFlow.open
 * to reach a screen. The two events show different guide sections, so each test uses an event
 * whose entry is visible. assertOpensSite checks the browser intent that a place's web button
 * starts.
 */
package quadanor.org.quadanor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static quadanor.org.quadanor.AppFlow.text;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import quadanor.org.quadanor.views.activities.BarsActivity;
import quadanor.org.quadanor.views.activities.ConsulActivity;
import quadanor.org.quadanor.views.activities.EmergenciesServicesActivity;
import quadanor.org.quadanor.views.activities.GuideMenuActivity;
import quadanor.org.quadanor.views.activities.HistoryGuideActivity;
import quadanor.org.quadanor.views.activities.RestaurantsActivity;
import quadanor.org.quadanor.views.activities.TouristAtractionsActivity;

/** The city guide's menu and screens, each opened from the tapped event's menu. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    @Before
    public void serve() throws Exception {
        // Runs before each test, so every screen opened afterwards reads the data AppFlow serves
        // and not whatever an earlier test left behind.
        AppFlow.serveStubData();
    }

    /**
     * event is an index into the events list: 0 is the first event and 1 the second. The method
     * goes from that event's main menu, through its guide tile, to the GuideMenuActivity that
     * opens.
     */
    private static GuideMenuActivity guide(int event) {
        return AppFlow.open(AppFlow.menu(event), R.id.rl_main_menu_guide, GuideMenuActivity.class);
    }

    /** A tap on the place's web button opens its site in the browser. */
    private static void assertOpensSite(View button, String url) {
        button.performClick();
        // Takes the next intent off the application's queue of started activities, so the click
        // must be the first start since the queue was last read.
        Intent site = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals(url, site.getDataString());
    }

    private static View entry(GuideMenuActivity menu, int index) {
        // Rows are the direct children of guide_menu_section in screen order: 0 history, 1
        // attractions, 2 restaurants, 3 bars, 4 emergency services, 5 consulates. The tests below
        // open each screen by these positions.
        return ((LinearLayout) menu.findViewById(R.id.guide_menu_section)).getChildAt(index);
    }

    @Test
    public void guideMenuShowsSixEntries() {
        GuideMenuActivity menu = guide(0);

        LinearLayout section = (LinearLayout) menu.findViewById(R.id.guide_menu_section);
        // The first event shows all six sections, so every row must be present and visible.
        assertEquals(6, section.getChildCount());
        for (int i = 0; i < 6; i++) {
            assertEquals(View.VISIBLE, entry(menu, i).getVisibility());
        }
        // A title is split across two views, its first letter and the rest, so "Consulados" is
        // checked as "C" plus "onsulados".
        assertEquals("C", text(entry(menu, 5), R.id.txt_guide_menu_firts));
        assertEquals("onsulados", text(entry(menu, 5), R.id.txt_guide_menu_title));
        AppFlow.assertHeader(menu);
    }

    @Test
    public void inactiveGuideSectionsHideTheirEntries() {
        GuideMenuActivity menu = guide(1);

        // For the second event, history, restaurants and consulates are GONE rather than
        // INVISIBLE, so they take no space. All six rows still exist as children, and the indexes
        // keep their meaning.
        int[] expected = {View.GONE, View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE, View.GONE};
        for (int i = 0; i < 6; i++) {
            assertEquals("entry " + i, expected[i], entry(menu, i).getVisibility());
        }
    }

    @Test
    public void historyShowsEachTextUnderItsHeading() {
        // Entry 0 of the first event leads to the history screen, where each heading is paired
        // with its content text.
        HistoryGuideActivity history = AppFlow.open(entry(guide(0), 0), HistoryGuideActivity.class);

        View screen = history.getWindow().getDecorView();
        assertEquals("Historia de Ciudad de México", text(screen, R.id.title_history_guide));
        assertEquals("Fundada hace siglos.", text(screen, R.id.txt_content_history_guide));
        assertEquals("Clima", text(screen, R.id.txt_title_weather_guide));
        assertEquals("Templado", text(screen, R.id.txt_content_weather_guide));
        assertEquals("9 millones", text(screen, R.id.txt_content_population_guide));
        assertEquals("Catedral y palacio", text(screen, R.id.txt_content_monuments_guide));
        assertEquals("Tacos", text(screen, R.id.txt_content_foods_guide));
        assertEquals("Agua fresca", text(screen, R.id.txt_content_drinks_guide));
        assertEquals("Dulces", text(screen, R.id.txt_title_candies_guide));
        assertEquals("Alegrías", text(screen, R.id.txt_content_candies_guide));
        ImageView header = (ImageView) history.findViewById(R.id.image_history_guide);
        // The header image is not yet set when open returns, so the test polls until a drawable
        // appears instead of asserting at once.
        AppFlow.waitFor(() -> header.getDrawable() != null);
        AppFlow.assertHeader(history);
    }

    @Test
    public void attractionsListEveryActivityWithItsPresentFields() {
        TouristAtractionsActivity attractions = AppFlow.open(entry(guide(0), 1), TouristAtractionsActivity.class);

        ListView list = (ListView) attractions.findViewById(R.id.list_attractions);
        assertEquals(3, list.getAdapter().getCount());
        // getView with a null convertView builds a fresh row for position 0 and does not reuse one
        // the list already holds.
        View museum = list.getAdapter().getView(0, null, list);
        assertEquals("Museo de Antropología", text(museum, R.id.title_atracttions));
        // The content joins only the fields an attraction has, one per line. The museum shows two
        // lines, each with its newline, while the park shows four, so the exact strings pin down
        // both which fields appear and how they are joined.
        assertEquals("Colecciones prehispánicas\n9 a 17 h\n", text(museum, R.id.content_atracttions));
        View park = list.getAdapter().getView(2, null, list);
        assertEquals("Parque urbano\n55 1111 2222\nbosque@example.org\nhttps://bosque.example.org", text(park, R.id.content_atracttions));
        AppFlow.assertHeader(attractions);
    }

    @Test
    public void restaurantsShowTypesPlacesAndTheirSites() {
        RestaurantsActivity restaurants = AppFlow.open(entry(guide(0), 2), RestaurantsActivity.class);

        LinearLayout section = (LinearLayout) restaurants.findViewById(R.id.section_restaurants);
        // Type headers and places share one section in order: 0 header "Comida mexicana", 1 and 2
        // its places, 3 header "Cafeterías", 4 its place. That gives 2 headers plus 3 places, or 5
        // children.
        assertEquals(5, section.getChildCount());
        assertEquals("Comida mexicana", text(section.getChildAt(0), R.id.title_restaurants_header));
        assertEquals("La Fonda\nCocina tradicional\n55 3333 4444\n", text(section.getChildAt(1), R.id.content_restaurants));
        assertEquals("El Mesón\nCalle 5 de Mayo 10\n", text(section.getChildAt(2), R.id.content_restaurants));
        assertEquals("Cafeterías", text(section.getChildAt(3), R.id.title_restaurants_header));

        // Child 4 is the café, so its web button must start a view intent for the café's site.
        assertOpensSite(section.getChildAt(4).findViewById(R.id.btn_restaurant_webview), "https://cafe.example.org");
        AppFlow.assertHeader(restaurants);
    }

    @Test
    public void barsShowEachTypesTitleAndTheirSites() {
        BarsActivity bars = AppFlow.open(entry(guide(1), 3), BarsActivity.class);

        LinearLayout section = (LinearLayout) bars.findViewById(R.id.section_bars);
        // The same layout as restaurants, from the second event: 0 header "Bares", 1 and 2 bars, 3
        // header "Cantinas", 4 a cantina. Child 2 is the bar whose button opens the terrace's
        // site.
        assertEquals(5, section.getChildCount());
        assertEquals("Bares", text(section.getChildAt(0), R.id.title_bars_header));
        assertEquals("Bar Alameda\nMúsica en vivo\n", text(section.getChildAt(1), R.id.content_bars));
        assertEquals("Cantinas", text(section.getChildAt(3), R.id.title_bars_header));

        assertOpensSite(section.getChildAt(2).findViewById(R.id.btn_bar_webview), "https://terraza.example.org");
        AppFlow.assertHeader(bars);
    }

    @Test
    public void emergencyServicesShowTitleAndDescription() {
        EmergenciesServicesActivity services = AppFlow.open(entry(guide(1), 4), EmergenciesServicesActivity.class);

        LinearLayout section = (LinearLayout) services.findViewById(R.id.section_services);
        // Two children; the test checks the second, whose title and description come from the
        // served data.
        assertEquals(2, section.getChildCount());
        assertEquals("Policía", text(section.getChildAt(1), R.id.title_services_template));
        assertEquals("Llamar al 911", text(section.getChildAt(1), R.id.content_services_template));
        AppFlow.assertHeader(services);
    }

    @Test
    public void consulatesShowTheirPresentFields() {
        ConsulActivity consuls = AppFlow.open(entry(guide(0), 5), ConsulActivity.class);

        LinearLayout section = (LinearLayout) consuls.findViewById(R.id.section_consul);
        // Two consulates, each one child of section_consul, with the title and content shown
        // separately.
        assertEquals(2, section.getChildCount());
        assertEquals("Consulado de España", text(section.getChildAt(0), R.id.title_consul_template));
        // The first consulate has hours, address and phone, one per line. The second has only an
        // address, so its content is that single line.
        assertEquals("9 a 14 h\nGalileo 114\n55 7777 8888\n", text(section.getChildAt(0), R.id.content_consul_template));
        assertEquals("Campos Elíseos 339\n", text(section.getChildAt(1), R.id.content_consul_template));
        ImageView flag = (ImageView) section.getChildAt(1).findViewById(R.id.img_consul_flag);
        // The flag image arrives after the screen opens, so the test waits for it.
        AppFlow.waitFor(() -> flag.getDrawable() != null);
        AppFlow.assertHeader(consuls);
    }
}
