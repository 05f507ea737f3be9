/*
 * Declares the accessor contract for every stored field of the OverlaxRo model. Each field gets a
 * realmGet$ and realmSet$ pair that share one value type. Plain int and String columns come first.
 * The to-many links to SubCategory, MediaId and the pin and subcategory-id entities come last. A
 * class implementing this interface must supply every pair, so adding, renaming or retyping a
 * field means changing both methods of its pair.
 */
package io.realm;

import de.elveria.entity.geoxl.realm.MediaId;
import de.elveria.entity.geoxl.realm.OverlaxPinNewRo;
import de.elveria.entity.geoxl.realm.OverlaxPinRo;
import de.elveria.entity.geoxl.realm.OverlaxSubCategoryIdRo;
import de.elveria.entity.geoxl.realm.SubCategory;

/**
 * A field's getter and setter differ only in the realmGet$ or realmSet$ prefix and use the exact
 * field name, so the two must change together.
 */
public interface de_elveria_entity_geoxl_realm_OverlaxRoRealmProxyInterface {
    /**
     * id is a primitive int, so unlike the String fields it has no null state to mark a missing
     * value.
     */
    public int realmGet$id();
    public void realmSet$id(int value);
    public int realmGet$type();
    public void realmSet$type(int value);
    public int realmGet$mapHomepageId();
    public void realmSet$mapHomepageId(int value);
    public String realmGet$heightProfileImageUri();
    public void realmSet$heightProfileImageUri(String value);
    public String realmGet$firstSubCategoryIconName();
    public void realmSet$firstSubCategoryIconName(String value);
    public String realmGet$firstSubCategoryAppImgName();
    public void realmSet$firstSubCategoryAppImgName(String value);
    /**
     * opacity is stored as an int, so it holds only whole numbers and any fractional value must be
     * scaled before it is set.
     */
    public int realmGet$opacity();
    public void realmSet$opacity(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public int realmGet$dataArea();
    public void realmSet$dataArea(int value);
    public String realmGet$color();
    public void realmSet$color(String value);
    /**
     * The sea-level minimum, maximum and difference are three independent int columns. Nothing
     * here derives the difference from the other two, so writers keep them consistent.
     */
    public int realmGet$axiOverlaySeaLevelMin();
    public void realmSet$axiOverlaySeaLevelMin(int value);
    public int realmGet$axiOverlaySeaLevelMax();
    public void realmSet$axiOverlaySeaLevelMax(int value);
    public int realmGet$axiOverlaySeaLevelDifference();
    public void realmSet$axiOverlaySeaLevelDifference(int value);
    public String realmGet$axiOverlayName();
    public void realmSet$axiOverlayName(String value);
    public String realmGet$axiOverlayLocation();
    public void realmSet$axiOverlayLocation(String value);
    public String realmGet$axiOverlayNamePostfix();
    public void realmSet$axiOverlayNamePostfix(String value);
    public String realmGet$axiOverlayStreet();
    public void realmSet$axiOverlayStreet(String value);
    public String realmGet$axiOverlayPostcode();
    public void realmSet$axiOverlayPostcode(String value);
    public String realmGet$axiOverlayTelephone();
    public void realmSet$axiOverlayTelephone(String value);
    public String realmGet$axiOverlayFax();
    public void realmSet$axiOverlayFax(String value);
    public String realmGet$axiOverlayEmail();
    public void realmSet$axiOverlayEmail(String value);
    public String realmGet$axiOverlayWebadress();
    public void realmSet$axiOverlayWebadress(String value);
    /**
     * The eight description columns, suffixed 0 and then 01 through 07, are separate Strings
     * rather than a list. Adding another means declaring a new get/set pair here.
     */
    public String realmGet$axiOverlayDescription0();
    public void realmSet$axiOverlayDescription0(String value);
    public String realmGet$axiOverlayDescription01();
    public void realmSet$axiOverlayDescription01(String value);
    public String realmGet$axiOverlayDescription02();
    public void realmSet$axiOverlayDescription02(String value);
    public String realmGet$axiOverlayDescription03();
    public void realmSet$axiOverlayDescription03(String value);
    public String realmGet$axiOverlayDescription04();
    public void realmSet$axiOverlayDescription04(String value);
    public String realmGet$axiOverlayDescription05();
    public void realmSet$axiOverlayDescription05(String value);
    public String realmGet$axiOverlayDescription06();
    public void realmSet$axiOverlayDescription06(String value);
    public String realmGet$axiOverlayDescription07();
    public void realmSet$axiOverlayDescription07(String value);
    public int realmGet$pinWidth();
    public void realmSet$pinWidth(int value);
    /**
     * The twenty picture slots, 01 through 20, follow the same fixed-column pattern, and each one
     * is read and written on its own.
     */
    public String realmGet$overlayPicture01();
    public void realmSet$overlayPicture01(String value);
    public String realmGet$overlayPicture02();
    public void realmSet$overlayPicture02(String value);
    public String realmGet$overlayPicture03();
    public void realmSet$overlayPicture03(String value);
    public String realmGet$overlayPicture04();
    public void realmSet$overlayPicture04(String value);
    public String realmGet$overlayPicture05();
    public void realmSet$overlayPicture05(String value);
    public String realmGet$overlayPicture06();
    public void realmSet$overlayPicture06(String value);
    public String realmGet$overlayPicture07();
    public void realmSet$overlayPicture07(String value);
    public String realmGet$overlayPicture08();
    public void realmSet$overlayPicture08(String value);
    public String realmGet$overlayPicture09();
    public void realmSet$overlayPicture09(String value);
    public String realmGet$overlayPicture10();
    public void realmSet$overlayPicture10(String value);
    public String realmGet$overlayPicture11();
    public void realmSet$overlayPicture11(String value);
    public String realmGet$overlayPicture12();
    public void realmSet$overlayPicture12(String value);
    public String realmGet$overlayPicture13();
    public void realmSet$overlayPicture13(String value);
    public String realmGet$overlayPicture14();
    public void realmSet$overlayPicture14(String value);
    public String realmGet$overlayPicture15();
    public void realmSet$overlayPicture15(String value);
    public String realmGet$overlayPicture16();
    public void realmSet$overlayPicture16(String value);
    public String realmGet$overlayPicture17();
    public void realmSet$overlayPicture17(String value);
    public String realmGet$overlayPicture18();
    public void realmSet$overlayPicture18(String value);
    public String realmGet$overlayPicture19();
    public void realmSet$overlayPicture19(String value);
    public String realmGet$overlayPicture20();
    public void realmSet$overlayPicture20(String value);
    /**
     * From here on every field is a RealmList, the Realm list type for links to other stored
     * objects, so these pairs carry related entities rather than single values.
     */
    public RealmList<SubCategory> realmGet$subCategories();
    public void realmSet$subCategories(RealmList<SubCategory> value);
    public RealmList<MediaId> realmGet$mediaIds();
    public void realmSet$mediaIds(RealmList<MediaId> value);
    /**
     * pinList and pinNewList hold different element types, OverlaxPinRo and OverlaxPinNewRo, so an
     * entry from one list cannot be placed in the other as it is.
     */
    public RealmList<OverlaxPinRo> realmGet$pinList();
    public void realmSet$pinList(RealmList<OverlaxPinRo> value);
    /**
     * subCategoryIdList holds OverlaxSubCategoryIdRo entries next to the SubCategory list above.
     * The two are declared independently, and nothing in this interface keeps them in step.
     */
    public RealmList<OverlaxSubCategoryIdRo> realmGet$subCategoryIdList();
    public void realmSet$subCategoryIdList(RealmList<OverlaxSubCategoryIdRo> value);
    public RealmList<OverlaxPinNewRo> realmGet$pinNewList();
    public void realmSet$pinNewList(RealmList<OverlaxPinNewRo> value);
}
