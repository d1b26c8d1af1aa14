/*
 * Supplies the form's data as a new iit_person object filled in memory from one itc_taxfile
 * record. loadData finds the tax file id in one of two ways. If a taxDataBasicId custom parameter
 * is present, it reads the taxfile.id of that itc_taxdatabasic record. Otherwise it takes the
 * taxfileid parameter directly. loadPersonDataByTaxFileVid then copies the person, credential,
 * nationality, education and marriage fields of that tax file into the new object.
 */
package kd.sit.iit.formplugin.web.taxfile;

import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.datamodel.events.LoadDataEventArgs;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.hr.hbp.formplugin.web.HRDataBaseEdit;
import kd.sit.sitbp.business.servicehelper.SitDataServiceHelper;
import kd.sit.sitbp.common.model.PropertiesQueryInfo;
import kd.sit.sitbp.common.util.datatype.BaseDataConverter;

/**
 * 个人编辑插件
 */
public class IitPersonEdit  extends HRDataBaseEdit {
    @Override
    public void loadData(LoadDataEventArgs event) {
        Map<String, Object> customParams = this.getView().getFormShowParameter().getCustomParams();
        Object taxDataBasic = customParams.get("taxDataBasicId");
        DynamicObject personObject = null;
        if(null != taxDataBasic){
            // The taxDataBasicId parameter goes through BaseDataConverter to get a Long, while
            // taxfileid below is only cast.
            Long taxDataBasicId = (Long)BaseDataConverter.convert(taxDataBasic, Long.class);
            long taxFileVid = this.getTaxFileVidByTaxDataBasic(taxDataBasicId);
            personObject = this.loadPersonDataByTaxFileVid(taxFileVid);
        }else{
            // If taxfileid is missing, the cast yields null and unboxing it into the long
            // parameter throws NullPointerException.
            personObject = this.loadPersonDataByTaxFileVid((Long)customParams.get("taxfileid"));
        }
        event.setDataEntity(personObject);
    }

    private DynamicObject loadPersonDataByTaxFileVid(long taxFileVid) {
        // The object is only created and filled here, not saved, so setDataEntity gets a fresh
        // entity on every load.
        DynamicObject dynamicObject = BusinessDataServiceHelper.newDynamicObject("iit_person");
        QFilter qFilter = new QFilter("id", "=", taxFileVid);
        DynamicObject taxFile = SitDataServiceHelper.commonQueryOne(new PropertiesQueryInfo("itc_taxfile"), new QFilter[]{qFilter});
        // Dotted paths read fields of records referenced by the tax file, such as the person's
        // number and name.
        dynamicObject.set("number", taxFile.getString("person.number"));
        dynamicObject.set("name", taxFile.getString("person.name"));
        dynamicObject.set("taxcrdltype", taxFile.get("taxcrdltype"));
        dynamicObject.set("credentialsnum", taxFile.getString("percre.number"));
        dynamicObject.set("nationality", taxFile.get("pernontsprop.nationality"));
        dynamicObject.set("birthday", taxFile.get("pernontsprop.birthday"));
        dynamicObject.set("gender", taxFile.get("pernontsprop.gender"));
        dynamicObject.set("education", taxFile.get("pereduexp.education"));
        dynamicObject.set("marriagestatus", taxFile.get("pertsprop.marriagestatus"));
        return dynamicObject;
    }


    /**
     * Returns the id of the tax file referenced by the taxfile field of the given itc_taxdatabasic
     * record.
     */
    private long getTaxFileVidByTaxDataBasic(Long taxDataBasicId) {
        QFilter qFilter = new QFilter("id", "=", taxDataBasicId);
        DynamicObject taxDataBasic = SitDataServiceHelper.commonQueryOne(new PropertiesQueryInfo("itc_taxdatabasic"), new QFilter[]{qFilter});
        return taxDataBasic.getLong("taxfile.id");
    }
}
