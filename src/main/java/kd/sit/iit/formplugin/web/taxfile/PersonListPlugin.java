/*
 * Replaces the list's data source with an in-memory list of the distinct earlier personal-info
 * versions of one tax file. The provider queries the non-current itc_taxfile rows for the boid
 * passed in the form parameters. It keeps the first row for each combination of linked record ids,
 * then the first for each combination of displayed values. Each surviving row becomes a new
 * iit_person object with a freshly generated id and a version name V0001, V0002 and so on. Paging
 * is done on that list in memory, and after binding the isshowlogicdelete control is hidden.
 */
package kd.sit.iit.formplugin.web.taxfile;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.EventObject;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.db.DB;
import kd.bos.form.events.BeforeCreateListDataProviderArgs;
import kd.bos.list.plugin.AbstractListPlugin;
import kd.bos.mvc.list.ListDataProvider;
import kd.bos.orm.query.QFilter;
import kd.bos.orm.util.CollectionUtils;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;
import kd.sit.sitbp.common.enums.YesOrNoEnum;
import kd.sit.sitbp.common.util.datatype.BaseDataConverter;

/**
 * 个人列表插件
 */
public class PersonListPlugin extends AbstractListPlugin {
    /**
     * Maps iit_person field names to tax file property paths. A linked map keeps the order fixed,
     * so the value key built from it is stable. The same map drives both the second de-duplication
     * and the field copying.
     */
    private static final Map<String, String> PROP_MAPPING = Maps.newLinkedHashMapWithExpectedSize(16);
    static {
        PROP_MAPPING.put("id", "personversion.id");
        PROP_MAPPING.put("number", "personversion.number");
        PROP_MAPPING.put("name", "personversion.name");
        PROP_MAPPING.put("taxcrdltypename", "taxcrdltype.name");
        PROP_MAPPING.put("credentialsnum", "percre.number");
        PROP_MAPPING.put("nationality", "pernontsprop.nationality");
        PROP_MAPPING.put("birthday", "pernontsprop.birthday");
        PROP_MAPPING.put("gender", "pernontsprop.gender");
        PROP_MAPPING.put("education", "pereduexp.education");
        PROP_MAPPING.put("marriagestatus", "pertsprop.marriagestatus");
    }

    @Override
    public void beforeCreateListDataProvider(BeforeCreateListDataProviderArgs args) {
        super.beforeCreateListDataProvider(args);
        // From here on, the list gets its rows from getData below instead of the default query.
        args.setListDataProvider(new PersonListPluginProviderImpl());
    }

    private class PersonListPluginProviderImpl extends ListDataProvider {
        @Override
        public DynamicObjectCollection getData(int start, int limit) {
            DynamicObjectCollection dynamicObjects = new DynamicObjectCollection();
            Map<String, Object> customParams = PersonListPlugin.this.getView().getFormShowParameter().getCustomParams();
            Long taxFileBoid = (Long)BaseDataConverter.convert(customParams.get("taxfileboid"), Long.class);
            HRBaseServiceHelper taxFileHelper = new HRBaseServiceHelper("itc_taxfile");
            // Only rows whose iscurrentversion equals YesOrNoEnum.NO's code are read, so the
            // current version is left out.
            QFilter filter = new QFilter("iscurrentversion", "=", YesOrNoEnum.NO.getCode());
            QFilter boidFilter = new QFilter("boid", "=", taxFileBoid);

            String status = (String)customParams.get("status");
            QFilter statusFilter = null;
            // Only status "C" narrows the filter. Any other value, including a missing (null)
            // status, falls through to "C" or "E".
            if("C".equals(status)){
                statusFilter = new QFilter("status", "=", "C");
            }else{
                statusFilter = new QFilter("status", "in", new String[] {"C", "E"});
            }
            QFilter dataStatusFilter = new QFilter("datastatus", "in", new String[] {"2", "1"});
            List<QFilter> qFilters = Lists.newArrayList(filter, boidFilter, statusFilter, dataStatusFilter);
            // Rows are sorted by bsed ascending, so each putIfAbsent below keeps the earliest row
            // by bsed for its key.
            DynamicObject[] taxFileDys = taxFileHelper.query("id,personversion,percre,pereduexp,pertsprop,pernontsprop,taxcrdltype", qFilters.toArray(new QFilter[0]), "bsed asc");
            // 按各关联版本id去重
            Map<String, DynamicObject> filterVidTaxFileMap = Maps.newLinkedHashMapWithExpectedSize(taxFileDys.length);
            for(DynamicObject taxFileDy : taxFileDys){
                // The key joins the ids of the five linked records, so rows pointing at the same
                // set of records collapse into one.
                StringBuilder allIds = new StringBuilder();
                allIds.append(taxFileDy.getString("personversion.id"));
                allIds.append(taxFileDy.getString("percre.id"));
                allIds.append(taxFileDy.getString("pereduexp.id"));
                allIds.append(taxFileDy.getString("pertsprop.id"));
                allIds.append(taxFileDy.getString("pernontsprop.id"));
                filterVidTaxFileMap.putIfAbsent(allIds.toString(), taxFileDy);
            }

            // 按显示字段的值去重
            Map<String, DynamicObject> filterValueTaxFileMap = Maps.newLinkedHashMapWithExpectedSize(filterVidTaxFileMap.size());
            for(Map.Entry<String, DynamicObject> entry : filterVidTaxFileMap.entrySet()){
                StringBuilder allValues = new StringBuilder();
                DynamicObject taxFileDy = entry.getValue();
                // Values are appended in PROP_MAPPING order. Rows that link different records but
                // show identical values collapse here.
                for(Map.Entry<String, String> propEntry : PROP_MAPPING.entrySet()){
                    allValues.append(taxFileDy.getString(propEntry.getValue()));
                }
                filterValueTaxFileMap.putIfAbsent(allValues.toString(), taxFileDy);
            }
            List<DynamicObject> allDys = Lists.newArrayListWithCapacity(filterValueTaxFileMap.size());
            List<DynamicObject> taxFileList = Lists.newArrayList(filterValueTaxFileMap.values());
            // Asks for one new long id per surviving row from the T_ITC_TAXFILE id generator, so
            // rows get ids distinct from the source records.
            long[] ids = DB.genLongIds("T_ITC_TAXFILE", taxFileList.size());
            for(int i = 0; i < taxFileList.size(); i++){
                DynamicObject iitPersonDy = BusinessDataServiceHelper.newDynamicObject("iit_person");
                DynamicObject taxFileDy = taxFileList.get(i);
                for(Map.Entry<String, String> propEntry : PROP_MAPPING.entrySet()){
                    iitPersonDy.set(propEntry.getKey(), taxFileDy.get(propEntry.getValue()));
                }
                // Four digits: i = 0 gives "V0001" and i = 9 gives "V0010".
                iitPersonDy.set("versionname", String.format("V%04d", i + 1));
                // This overwrites the id copied from personversion.id through PROP_MAPPING, so
                // every displayed row keeps its generated id.
                iitPersonDy.set("id", ids[i]);
                allDys.add(iitPersonDy);
            }

            allDys.forEach(dynamicObjects::add);
            // With no rows, a single blank iit_person is returned and the query result's
            // collection and count are left unset.
            if(CollectionUtils.isEmpty(dynamicObjects)) {
                dynamicObjects.add(BusinessDataServiceHelper.newDynamicObject("iit_person"));
                return dynamicObjects;
            } else {
                // Pages in memory. For example, 25 rows with start 20 and limit 10 give rows 20 to
                // 24. The query result receives the full list and its size, so the pager counts
                // all rows, not just this page.
                List<DynamicObject> showDynamicObjects = dynamicObjects.subList(start,
                    Math.min(start + limit, dynamicObjects.size()));
                DynamicObjectCollection result = new DynamicObjectCollection();
                showDynamicObjects.forEach(result::add);
                //设置最后的结果数据
                getQueryResult().setCollection(dynamicObjects);
                //设置返回的总条数
                getQueryResult().setDataCount(dynamicObjects.size());
                return result;
            }
        }
    }

    /**
     * Runs after the data is bound and hides the isshowlogicdelete control.
     */
    @Override
    public void afterBindData(EventObject event) {
        super.afterBindData(event);
        //默认隐藏显示作废数据
        this.getView().setVisible(Boolean.FALSE, "isshowlogicdelete");
    }
}
