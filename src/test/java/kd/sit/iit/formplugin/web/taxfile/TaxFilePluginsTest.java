/*
 * Tests two form plug-ins against the in-memory sample database, which is reloaded before each
 * test so data one test loads does not reach the next. Each test opens a plug-in on a fresh
 * FormView whose custom params come from alternating key and value arguments, raises one event and
 * reads what the plug-in hands back: the list data provider from PersonListPlugin, or the data
 * entity from IitPersonEdit. Rows are compared as space-joined strings of chosen properties.
 */
package kd.sit.iit.formplugin.web.taxfile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.EventObject;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.db.DB;
import kd.bos.entity.datamodel.events.LoadDataEventArgs;
import kd.bos.form.FormView;
import kd.bos.form.events.BeforeCreateListDataProviderArgs;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.mvc.list.ListDataProvider;

class TaxFilePluginsTest {
    @BeforeEach
    void loadSampleData() throws IOException {
        DB.load("stubs/sample.json");
    }

    /**
     * Params alternate key then value and each key must be a String; an odd count reads past the
     * end and throws ArrayIndexOutOfBoundsException.
     */
    private static <T extends AbstractFormPlugin> T open(T plugin, Object... params) {
        FormView view = new FormView();
        for (int i = 0; i < params.length; i += 2) {
            view.getFormShowParameter().getCustomParams().put((String) params[i], params[i + 1]);
        }
        plugin.setView(view);
        return plugin;
    }

    private static ListDataProvider listProvider(Object... params) {
        BeforeCreateListDataProviderArgs args = new BeforeCreateListDataProviderArgs();
        // Returns whatever provider the plug-in set on args, or null if it set none.
        open(new PersonListPlugin(), params).beforeCreateListDataProvider(args);
        return args.getListDataProvider();
    }

    private static DynamicObject loadPerson(String key, Object value) {
        LoadDataEventArgs args = new LoadDataEventArgs();
        open(new IitPersonEdit(), key, value).loadData(args);
        return args.getDataEntity();
    }

    /**
     * A missing property joins as the text null, so values(row, "name", "absent") gives "Li Lei
     * null".
     */
    private static String values(DynamicObject entity, String... paths) {
        return Arrays.stream(paths).map(entity::getString).collect(Collectors.joining(" "));
    }

    private static List<String> versions(List<DynamicObject> rows) {
        return rows.stream().map(row -> values(row, "versionname", "marriagestatus")).toList();
    }

    @Test
    void listShowsEachDistinctEarlierVersionOnceOldestFirst() {
        ListDataProvider provider = listProvider("taxfileboid", 10L);
        List<DynamicObject> rows = provider.getData(0, 20);
        assertEquals(List.of("V0001 Single", "V0002 Married"), versions(rows));
        assertEquals("Li Lei ID card X1234 1990-01-01", values(rows.get(1), "name", "taxcrdltypename", "credentialsnum", "birthday"));
        // The two versions must not share an id.
        assertNotEquals(rows.get(0).get("id"), rows.get(1).get("id"));
        assertEquals(2, provider.getQueryResult().getDataCount());
    }

    @Test
    void listNumbersTheTenthVersionWithFourDigits() throws IOException {
        // Ten rows with boid 1 and ids 0 to 9; List.toString supplies the brackets and commas of
        // the JSON array.
        List<String> rows = IntStream.range(0, 10).mapToObj(i -> "{boid:1,iscurrentversion:0,status:C,datastatus:1,personversion:{id:" + i + "}}").toList();
        // Replaces the sample data for this test only, since loadSampleData reloads it before the
        // next test.
        DB.load(Files.writeString(Files.createTempFile("", ".json"), "{itc_taxfile:" + rows + "}").toString());
        // Index 9 is the tenth row, so expecting V0010 pins a four-digit number.
        assertEquals("V0010", listProvider("taxfileboid", 1L).getData(9, 1).get(0).getString("versionname"));
    }

    @Test
    void listWithStatusCLeavesOutStatusE() {
        assertEquals(List.of("V0001 Married"), versions(listProvider("taxfileboid", 10L, "status", "C").getData(0, 20)));
    }

    @Test
    void listWithoutMatchingVersionGivesOneBlankRow() {
        // A DynamicObject prints as its entity name followed by its values map, so this expects
        // one iit_person entity with nothing set.
        assertEquals("[iit_person{}]", listProvider("taxfileboid", 99L).getData(0, 20).toString());
    }

    @Test
    void listHidesLogicDeleteControlAfterBinding() {
        PersonListPlugin plugin = open(new PersonListPlugin());
        plugin.afterBindData(new EventObject(plugin));
        assertEquals(Boolean.FALSE, plugin.getView().getVisibility().get("isshowlogicdelete"));
    }

    @Test
    void formFillsPersonFromTaxFile() {
        assertEquals("P001 Li Lei ID card X1234 CN 1990-01-01 M Bachelor Married",
            values(loadPerson("taxfileid", 1L), "number", "name", "taxcrdltype.name", "credentialsnum", "nationality", "birthday", "gender", "education", "marriagestatus"));
    }

    @Test
    void formFillsPersonFromTaxDataBasicRecord() {
        // The id is passed as text here; the stub QFilter compares values by their text.
        assertEquals("P001 Single", values(loadPerson("taxDataBasicId", "900"), "number", "marriagestatus"));
    }
}
