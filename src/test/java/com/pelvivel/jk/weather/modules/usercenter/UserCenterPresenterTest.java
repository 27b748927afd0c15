/*
 * Checks getSelfAdInfo, which joins the adContentId of every ad across all templates with commas,
 * in order: ads 3 and 5, then none, then 7 give "3,5,7". The presenter is built with both
 * constructor arguments null, which this call tolerates. A template with no ads adds nothing, and
 * an empty list and null give the same result as having no ids.
 */
package com.pelvivel.jk.weather.modules.usercenter;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvivel.jk.weather.modules.usercenter.mvp.presenter.UserCenterPresenter;
import com.weather.app.core.modules.usercenter.bean.AdTemplate;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class UserCenterPresenterTest {

    @Test
    public void selfAdInfoJoinsTheContentIdsOfAllTemplates() {
        UserCenterPresenter presenter = new UserCenterPresenter(null, null);
        List<AdTemplate> templates = new Gson().fromJson("[{\"adsInfos\":[{\"adContentId\":\"3\"},{\"adContentId\":\"5\"}]},"
                + "{\"adsInfos\":[]},{\"adsInfos\":[{\"adContentId\":\"7\"}]}]", new TypeToken<List<AdTemplate>>() {
        }.getType());
        assertEquals("3,5,7", presenter.getSelfAdInfo(templates));
        assertEquals("", presenter.getSelfAdInfo(templates.subList(1, 2)));
        assertEquals("", presenter.getSelfAdInfo(new ArrayList<>()));
        assertEquals("", presenter.getSelfAdInfo(null));
    }
}
