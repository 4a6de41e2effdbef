/*
 * Bundles a picture address and a scene name with a free-form map of parameters.
 */
package cn.belreren.etao.bean.mine;

import java.util.Map;

public class BuySubData {

    private String picUri;
    private String scene;
    /**
     * The values are untyped Objects, so anyone reading the map must cast each entry to the type
     * they expect.
     */
    private Map<String, Object> params;

    public Map<String, Object> getParams() {
        return params;
    }

    public String getPicUri() {
        return picUri;
    }

    public String getScene() {
        return scene;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    public void setPicUri(String picUri) {
        this.picUri = picUri;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }
}
