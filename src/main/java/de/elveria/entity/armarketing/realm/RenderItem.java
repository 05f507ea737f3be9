/*
 * Stores one renderable item as a Realm object with an int primary key, mapped from JSON through
 * Gson annotations. It holds a name and image string, vertex and material counts, and several
 * float or integer lists. Each getter and setter goes through the realmGet$/realmSet$ accessors,
 * which a managed Realm proxy overrides to use the database. On an unmanaged instance they use the
 * plain fields. The constructor gives every list an empty RealmList, and isValidItem() checks that
 * the id and counts are in range and that all eight lists hold data.
 */
package de.elveria.entity.armarketing.realm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.de_elveria_entity_armarketing_realm_RenderItemRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class RenderItem extends RealmObject
        implements de_elveria_entity_armarketing_realm_RenderItemRealmProxyInterface
{
    /**
     * As an int, the primary key defaults to 0, and 0 counts as valid in isValidItem(), which only
     * needs the id to be above -1.
     */
    @Expose
    @SerializedName("id")
    @PrimaryKey
    private int id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("image")
    private String image;

    /**
     * Each list field must be non-null and non-empty for isValidItem() to return true.
     */
    @Expose
    @SerializedName("boundingBox")
    private RealmList<Float> boundingBox;

    /**
     * vertices must be greater than 0 for the item to count as valid, so a newly built item with
     * the default 0 is invalid.
     */
    @Expose
    @SerializedName("vertices")
    private int vertices;

    @Expose
    @SerializedName("positions")
    private RealmList<Float> positions;

    @Expose
    @SerializedName("texels")
    private RealmList<Float> texels;

    @Expose
    @SerializedName("normals")
    private RealmList<Float> normals;

    /**
     * Only the value -1 makes an item invalid here. The default 0, and negatives such as -2, both
     * pass isValidItem().
     */
    @Expose
    @SerializedName("materials")
    private int materials;

    /**
     * Unlike the float lists above and below, firsts and counts hold Integer elements.
     */
    @Expose
    @SerializedName("firsts")
    private RealmList<Integer> firsts;

    @Expose
    @SerializedName("counts")
    private RealmList<Integer> counts;

    @Expose
    @SerializedName("diffuses")
    private RealmList<Float> diffuses;

    @Expose
    @SerializedName("speculars")
    private RealmList<Float> speculars;

    /**
     * Getters delegate to the accessors so a managed proxy can read the stored value instead of
     * the field.
     */
    public int getId()
    {
        return this.realmGet$id();
    }

    public void setId(int id)
    {
        this.realmSet$id(id);
    }

    public String getName()
    {
        return this.realmGet$name();
    }

    public void setName(String name)
    {
        this.realmSet$name(name);
    }

    /**
     * Calling realmGet$image() without this resolves to the same overridable method as in the
     * other getters.
     */
    public String getImage()
    {
        return realmGet$image();
    }

    public void setImage(String image)
    {
        this.realmSet$image(image);
    }

    public RealmList<Float> getBoundingBox()
    {
        return realmGet$boundingBox();
    }

    public void setBoundingBox(RealmList<Float> boundingBox)
    {
        this.realmSet$boundingBox(boundingBox);
    }

    public int getVertices()
    {
        return this.realmGet$vertices();
    }

    public void setVertices(int vertices)
    {
        this.realmSet$vertices(vertices);
    }

    public RealmList<Float> getPositions()
    {
        return realmGet$positions();
    }

    public void setPositions(RealmList<Float> positions)
    {
        this.realmSet$positions(positions);
    }

    public RealmList<Float> getTexels()
    {
        return this.realmGet$texels();
    }

    public void setTexels(RealmList<Float> texels)
    {
        this.realmSet$texels(texels);
    }

    public RealmList<Float> getNormals()
    {
        return this.realmGet$normals();
    }

    public void setNormals(RealmList<Float> normals)
    {
        this.realmSet$normals(normals);
    }

    public int getMaterials()
    {
        return this.realmGet$materials();
    }

    public void setMaterials(int materials)
    {
        this.realmSet$materials(materials);
    }

    public RealmList<Integer> getFirsts()
    {
        return this.realmGet$firsts();
    }

    public void setFirsts(RealmList<Integer> firsts)
    {
        this.realmSet$firsts(firsts);
    }

    public RealmList<Integer> getCounts()
    {
        return this.realmGet$counts();
    }

    public void setCounts(RealmList<Integer> counts)
    {
        this.realmSet$counts(counts);
    }

    public RealmList<Float> getDiffuses()
    {
        return this.realmGet$diffuses();
    }

    public void setDiffuses(RealmList<Float> diffuses)
    {
        this.realmSet$diffuses(diffuses);
    }

    public RealmList<Float> getSpeculars()
    {
        return this.realmGet$speculars();
    }

    public void setSpeculars(RealmList<Float> speculars)
    {
        this.realmSet$speculars(speculars);
    }

    /**
     * The context is injected before the setters run, so on a managed proxy the list assignments
     * go through the proxy's overridden setters.
     */
    public RenderItem()
    {
        // managed Realm proxies need their object context injected
        if (this instanceof RealmObjectProxy)
        {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Every list starts empty rather than null. An unmanaged item built here therefore passes
        // each null check in isValidItem() and fails only on the size checks until data is added.
        this.realmSet$boundingBox(new RealmList<>());
        this.realmSet$positions(new RealmList<>());
        this.realmSet$texels(new RealmList<>());
        this.realmSet$normals(new RealmList<>());
        this.realmSet$firsts(new RealmList<>());
        this.realmSet$counts(new RealmList<>());
        this.realmSet$diffuses(new RealmList<>());
        this.realmSet$speculars(new RealmList<>());
    }

    /**
     * Returns true only when every condition holds. Example: a fresh item has id 0 and materials
     * 0, which pass, but vertices is 0 and every list is empty, so the result is false. The name
     * and image are not examined.
     */
    public boolean isValidItem()
    {
        // The && chain short-circuits left to right, so each null test guards the size() call that
        // follows it and no null list is ever dereferenced.
        if (this.realmGet$id() > -1 &&
                this.realmGet$boundingBox() != null && this.realmGet$boundingBox().size() > 0 &&
                this.realmGet$vertices() > 0 &&
                this.realmGet$positions() != null && this.realmGet$positions().size() > 0 &&
                this.realmGet$texels() != null && this.realmGet$texels().size() > 0 &&
                this.realmGet$normals() != null && this.realmGet$normals().size() > 0 &&
                this.realmGet$materials() != -1 &&
                this.realmGet$firsts() != null && this.realmGet$firsts().size() > 0 &&
                this.realmGet$counts() != null && this.realmGet$counts().size() > 0 &&
                this.realmGet$diffuses() != null && this.realmGet$diffuses().size() > 0 &&
                this.realmGet$speculars() != null && this.realmGet$speculars().size() > 0)
        {
            return true;
        }
        return false;

    }

    /**
     * The proxy interface uses raw RealmList types. The typed getters above hand these back as
     * RealmList<Float> or RealmList<Integer> through an unchecked conversion, and element types
     * are checked only when an element is read.
     */
    @Override
    public RealmList realmGet$boundingBox()
    {
        return boundingBox;
    }

    @Override
    public RealmList realmGet$counts()
    {
        return counts;
    }

    @Override
    public RealmList realmGet$diffuses()
    {
        return diffuses;
    }

    @Override
    public RealmList realmGet$firsts()
    {
        return firsts;
    }

    @Override
    public int realmGet$id()
    {
        return id;
    }

    @Override
    public String realmGet$image()
    {
        return image;
    }

    @Override
    public int realmGet$materials()
    {
        return materials;
    }

    @Override
    public String realmGet$name()
    {
        return name;
    }

    @Override
    public RealmList realmGet$normals()
    {
        return normals;
    }

    @Override
    public RealmList realmGet$positions()
    {
        return positions;
    }

    @Override
    public RealmList realmGet$speculars()
    {
        return speculars;
    }

    @Override
    public RealmList realmGet$texels()
    {
        return texels;
    }

    @Override
    public int realmGet$vertices()
    {
        return vertices;
    }

    /**
     * The setter stores the given list reference itself, so later changes made through the
     * caller's list show up in this item.
     */
    @Override
    public void realmSet$boundingBox(RealmList boundingBox)
    {
        this.boundingBox = boundingBox;
    }

    @Override
    public void realmSet$counts(RealmList counts)
    {
        this.counts = counts;
    }

    @Override
    public void realmSet$diffuses(RealmList diffuses)
    {
        this.diffuses = diffuses;
    }

    @Override
    public void realmSet$firsts(RealmList firsts)
    {
        this.firsts = firsts;
    }

    /**
     * On an unmanaged item this only changes the field. On a managed proxy, whether the primary
     * key may change is decided by Realm, not here.
     */
    @Override
    public void realmSet$id(int id)
    {
        this.id = id;
    }

    @Override
    public void realmSet$image(String image)
    {
        this.image = image;
    }

    @Override
    public void realmSet$materials(int materials)
    {
        this.materials = materials;
    }

    @Override
    public void realmSet$name(String name)
    {
        this.name = name;
    }

    @Override
    public void realmSet$normals(RealmList normals)
    {
        this.normals = normals;
    }

    @Override
    public void realmSet$positions(RealmList positions)
    {
        this.positions = positions;
    }

    @Override
    public void realmSet$speculars(RealmList speculars)
    {
        this.speculars = speculars;
    }

    @Override
    public void realmSet$texels(RealmList texels)
    {
        this.texels = texels;
    }

    @Override
    public void realmSet$vertices(int vertices)
    {
        this.vertices = vertices;
    }
}
