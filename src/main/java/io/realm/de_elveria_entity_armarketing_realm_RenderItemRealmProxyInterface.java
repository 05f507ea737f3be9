/*
 * Declares getter and setter pairs for RenderItem's thirteen fields: three ints (id, materials,
 * vertices), two Strings (image, name) and eight list fields typed as raw RealmList.
 */
package io.realm;

/**
 * Accessor contract that a Realm proxy for RenderItem implements, one realmGet$/realmSet$ pair per
 * persisted field, named and typed as the model fields.
 */
public interface de_elveria_entity_armarketing_realm_RenderItemRealmProxyInterface {
    /**
     * The raw RealmList leaves the element type to the model class; RealmlessRenderItem holds
     * these same list fields as float and int arrays, and it has a Bitmap field but no image
     * String.
     */
    public RealmList realmGet$boundingBox();
    public void realmSet$boundingBox(RealmList value);
    public RealmList realmGet$counts();
    public void realmSet$counts(RealmList value);
    public RealmList realmGet$diffuses();
    public void realmSet$diffuses(RealmList value);
    public RealmList realmGet$firsts();
    public void realmSet$firsts(RealmList value);
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$image();
    public void realmSet$image(String value);
    public int realmGet$materials();
    public void realmSet$materials(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public RealmList realmGet$normals();
    public void realmSet$normals(RealmList value);
    public RealmList realmGet$positions();
    public void realmSet$positions(RealmList value);
    public RealmList realmGet$speculars();
    public void realmSet$speculars(RealmList value);
    public RealmList realmGet$texels();
    public void realmSet$texels(RealmList value);
    public int realmGet$vertices();
    public void realmSet$vertices(int value);
}
