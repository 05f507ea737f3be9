/*
 * Builds a fixed set of sample geodata and registers it in shared singleton stores: one
 * point-of-interest category, two trails and one plane. loadAREAStandardData creates each point
 * inline as an Android Location wrapped in an AREAPointOfInterest with a display label. It groups
 * the points into ordered lists and passes each list, together with its separately passed leading
 * point or points and an ARGB colour, to an AREATrail or AREAPlane constructor. Each trail and the
 * plane get the category's name added to their category names before they go to AREATrailStore or
 * AREAPlaneStore. asLocation turns raw latitude, longitude and altitude into a Location, and
 * asLocationWithMove first shifts those values by the offset between two coordinate triples.
 */
package de.zennenix.area.AREASampleData;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;

import de.zennenix.area.AREAModel.AREAPlane;
import de.zennenix.area.AREAModel.AREAPlaneStore;
import de.zennenix.area.AREAModel.AREAPointOfInterest;
import de.zennenix.area.AREAModel.AREAPointOfInterestCategory;
import de.zennenix.area.AREAModel.AREAPointOfInterestCategoryStore;
import de.zennenix.area.AREAModel.AREATrail;
import de.zennenix.area.AREAModel.AREATrailStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides Standard Data for simulating a Trail/Route
 */
public class AREAStandardTrails {

    /**
     * Builds a Location for the given coordinates after shifting them by how far locationNow lies
     * from locationStart, so a fixed sample point moves along with a moved reference. Each triple
     * is read as index 0 latitude, 1 longitude, 2 altitude, so a non-null array needs at least
     * three elements; a shorter one throws ArrayIndexOutOfBoundsException. The shift is applied to
     * each axis on its own: degrees for latitude and longitude, and the altitude unit for the
     * third entry.
     */
    public static Location asLocationWithMove(double latitude, double longitude, double altitude, double[] locationStart, double[] locationNow) {
        Location result = null;

        // An offset needs both triples; if either one is null, the point is returned unshifted
        // instead of failing.
        if(locationStart != null && locationNow != null) {
            // value - (start - now) equals value + (now - start), so the point moves by the same
            // delta as the reference. Example: latitude 48.0 with start[0] 48.5 and now[0] 48.4
            // gives 48.0 - 0.1 = 47.9, so the reference moved 0.1 degree south and the point does
            // too. This method checks no range, so a large offset can carry latitude past ±90 or
            // longitude past ±180.
            result = asLocation(latitude - (locationStart[0] - locationNow[0]), longitude - (locationStart[1] - locationNow[1]), altitude - (locationStart[2] - locationNow[2]));
        } else {
            result = asLocation(latitude, longitude, altitude);
        }

        return result;
    }

    /**
     * Wraps the three raw values in a new Location and validates none of them. Every plane point
     * below is built through this helper.
     */
    public static Location asLocation(double latitude, double longitude, double altitude) {
        // Each Location made here has the provider name "Sample". The hand-built trail locations
        // further down pass their own provider strings instead.
        Location result = new Location("Sample");

        result.setLatitude(latitude);
        result.setLongitude(longitude);
        // On Android, setting the altitude also marks the Location as having one, so hasAltitude()
        // returns true for every point made here.
        result.setAltitude(altitude);

        return result;
    }

    /**
     * Runs in three stages that share only the category name: register the category, build and
     * register two trails, then build and register the plane. Each call creates all objects anew
     * and hands them to the singleton stores. Calling it a second time therefore passes a second,
     * equal-looking set to the same stores, and each store's add method decides how repeats are
     * handled.
     */
    public static void loadAREAStandardData(Context context) {
        // The id and name go straight to the constructor. This category's getName() result is
        // later attached to each trail and to the plane, and that string is the only link between
        // them and the category.
        AREAPointOfInterestCategory area_category = new AREAPointOfInterestCategory(1377777, "Route");
        area_category.setInformation("Standard-Routen von Kai, Lena");
        // Registered first, so the category is already in its store when the trails and the plane
        // that carry its name are added.
        AREAPointOfInterestCategoryStore.getInstance().addCategory(area_category);

        // Start point of the first trail, labelled "A". Every trail waypoint is built the same
        // way: a Location with latitude and longitude in degrees and altitude in metres, wrapped
        // with a display label.
        Location location_start_a = new Location("");
        location_start_a.setLatitude(48.371061);
        location_start_a.setLongitude(10.004906);
        location_start_a.setAltitude(500);
        AREAPointOfInterest poi_start_a = new AREAPointOfInterest("A", location_start_a);

        // From here the variable letter runs one behind the label: location_a/poi_a carries "B",
        // location_b/poi_b carries "C", and so on up to location_n/poi_n with "O". When editing
        // the route, go by the label string, not the variable name.
        Location location_a = new Location("");
        location_a.setLatitude(48.379727);
        location_a.setLongitude(10.011772);
        location_a.setAltitude(400);
        AREAPointOfInterest poi_a = new AREAPointOfInterest("B", location_a);

        Location location_b = new Location("");
        location_b.setLatitude(48.395914);
        location_b.setLongitude(9.986366);
        location_b.setAltitude(410);
        AREAPointOfInterest poi_b = new AREAPointOfInterest("C", location_b);

        Location location_c = new Location("");
        location_c.setLatitude(48.387251);
        location_c.setLongitude(9.974350);
        location_c.setAltitude(440);
        AREAPointOfInterest poi_c = new AREAPointOfInterest("D", location_c);

        // The coordinates jump here. Points A to D lie near latitude 48.37 to 48.40 and longitude
        // 9.97 to 10.01, while E to O lie near 48.19 to 48.21 and 11.57 to 11.61. From D to E,
        // longitude grows by about 1.60 degrees, which is roughly 118 km at this latitude (1
        // degree is about 74 km at 48°), so one trail spans two separate clusters.
        Location location_d = new Location("");
        location_d.setLatitude(48.191530);
        location_d.setLongitude(11.577010);
        location_d.setAltitude(590);
        AREAPointOfInterest poi_d = new AREAPointOfInterest("E", location_d);

        Location location_e = new Location("");
        location_e.setLatitude(48.194340);
        location_e.setLongitude(11.575210);
        location_e.setAltitude(600);
        AREAPointOfInterest poi_e = new AREAPointOfInterest("F", location_e);

        Location location_f = new Location("");
        location_f.setLatitude(48.196450);
        location_f.setLongitude(11.578990);
        location_f.setAltitude(620);
        AREAPointOfInterest poi_f = new AREAPointOfInterest("G", location_f);

        Location location_g = new Location("");
        location_g.setLatitude(48.197020);
        location_g.setLongitude(11.583710);
        location_g.setAltitude(650);
        AREAPointOfInterest poi_g = new AREAPointOfInterest("H", location_g);

        // Along E to O, altitudes climb from 590 to a peak of 700 at this point, labelled I. They
        // then fall to 400 at M and end at 500 at O.
        Location location_h = new Location("");
        location_h.setLatitude(48.197830);
        location_h.setLongitude(11.589120);
        location_h.setAltitude(700);
        AREAPointOfInterest poi_h = new AREAPointOfInterest("I", location_h);


        Location location_i = new Location("");
        location_i.setLatitude(48.198400);
        location_i.setLongitude(11.595810);
        location_i.setAltitude(650);
        AREAPointOfInterest poi_i = new AREAPointOfInterest("J", location_i);

        Location location_j = new Location("");
        location_j.setLatitude(48.200290);
        location_j.setLongitude(11.600360);
        location_j.setAltitude(620);
        AREAPointOfInterest poi_j = new AREAPointOfInterest("K", location_j);

        Location location_k = new Location("");
        location_k.setLatitude(48.202000);
        location_k.setLongitude(11.604050);
        location_k.setAltitude(550);
        AREAPointOfInterest poi_k = new AREAPointOfInterest("L", location_k);

        Location location_l = new Location("");
        location_l.setLatitude(48.205090);
        location_l.setLongitude(11.607060);
        location_l.setAltitude(400);
        AREAPointOfInterest poi_l = new AREAPointOfInterest("M", location_l);

        Location location_m = new Location("");
        location_m.setLatitude(48.209320);
        location_m.setLongitude(11.602330);
        location_m.setAltitude(450);
        AREAPointOfInterest poi_m = new AREAPointOfInterest("N", location_m);

        Location location_n = new Location("");
        location_n.setLatitude(48.210750);
        location_n.setLongitude(11.595380);
        location_n.setAltitude(500);
        AREAPointOfInterest poi_n = new AREAPointOfInterest("O", location_n);

        /// Pfad
        List<AREAPointOfInterest> trail_a_points = new ArrayList<>();
        // Ordered waypoint list for the first trail, with 12 entries whose labels are C, E, F, G,
        // H, I, J, K, L, M, N, O in insertion order. A and B are not in the list; they are passed
        // to the constructor as separate arguments.
        trail_a_points.add(poi_b);
        trail_a_points.add(poi_d);
        trail_a_points.add(poi_e);
        trail_a_points.add(poi_f);
        trail_a_points.add(poi_g);
        trail_a_points.add(poi_h);
        trail_a_points.add(poi_i);
        trail_a_points.add(poi_j);
        trail_a_points.add(poi_k);
        trail_a_points.add(poi_l);
        trail_a_points.add(poi_m);
        trail_a_points.add(poi_n);

        // Color.argb packs alpha, red, green and blue into one int as alpha<<24 | red<<16 |
        // green<<8 | blue. Here 255, 102, 240, 50 gives 0xFF66F032, a fully opaque green.
        AREATrail trail_a = new AREATrail(poi_start_a, poi_a, trail_a_points, Color.argb(255, 102, 240, 50));
        // Adds the category's name to the trail's category names, which ties the trail to the
        // category registered above by string only.
        trail_a.getCategoryNames().add(area_category.getName());

        // Handed to the shared trail store only after the category name has been set, so the trail
        // already carries that name when the store receives it.
        AREATrailStore.getInstance().addTrail(trail_a);

// Pfad von München
        Location location_trail_b_a = new Location("");
        // Second trail: seven points close together, all at altitude 10. They span about 0.0055
        // degrees of latitude (about 610 m) and 0.0065 degrees of longitude (about 480 m).
        location_trail_b_a.setLatitude(48.180930);
        location_trail_b_a.setLongitude(11.594120);
        location_trail_b_a.setAltitude(10);
        AREAPointOfInterest poi_trail_b_a = new AREAPointOfInterest("Münchner Route", location_trail_b_a);

        Location location_trail_b_b = new Location("");
        location_trail_b_b.setLatitude(48.182030);
        location_trail_b_b.setLongitude(11.595130);
        location_trail_b_b.setAltitude(10);
        AREAPointOfInterest poi_trail_b_b = new AREAPointOfInterest("Spezial!", location_trail_b_b);

        Location location_trail_b_c = new Location("");
        location_trail_b_c.setLatitude(48.181490);
        location_trail_b_c.setLongitude(11.596580);
        location_trail_b_c.setAltitude(10);
        AREAPointOfInterest poi_trail_b_c = new AREAPointOfInterest("C", location_trail_b_c);

        Location location_trail_b_d = new Location("");
        location_trail_b_d.setLatitude(48.180620);
        location_trail_b_d.setLongitude(11.598750);
        location_trail_b_d.setAltitude(10);
        AREAPointOfInterest poi_trail_b_d = new AREAPointOfInterest("D", location_trail_b_d);

        // This location and the last one in this trail get the provider strings "Mitte" and
        // "Ende", unlike their neighbours. On a Location the provider is only metadata and leaves
        // the coordinates unchanged.
        Location location_trail_b_e = new Location("Mitte");
        location_trail_b_e.setLatitude(48.179970);
        location_trail_b_e.setLongitude(11.600470);
        location_trail_b_e.setAltitude(10);
        AREAPointOfInterest poi_trail_b_e = new AREAPointOfInterest("E", location_trail_b_e);

        Location location_trail_b_f = new Location("");
        location_trail_b_f.setLatitude(48.177890);
        location_trail_b_f.setLongitude(11.600600);
        location_trail_b_f.setAltitude(10);
        AREAPointOfInterest poi_trail_b_f = new AREAPointOfInterest("F", location_trail_b_f);

        Location location_trail_b_g = new Location("Ende");
        location_trail_b_g.setLatitude(48.176530);
        location_trail_b_g.setLongitude(11.599270);
        location_trail_b_g.setAltitude(10);
        AREAPointOfInterest poi_trail_b_g = new AREAPointOfInterest("G", location_trail_b_g);

        // Five waypoints, labels C to G, in route order. The start point and the point labelled
        // "Spezial!" go to the constructor directly instead.
        List<AREAPointOfInterest> trail_b_points = new ArrayList<>();
        trail_b_points.add(poi_trail_b_c);
        trail_b_points.add(poi_trail_b_d);
        trail_b_points.add(poi_trail_b_e);
        trail_b_points.add(poi_trail_b_f);
        trail_b_points.add(poi_trail_b_g);

        // Same constructor shape as the first trail. argb(255, 204, 77, 102) packs to 0xFFCC4D66,
        // an opaque reddish pink.
        AREATrail trail_b = new AREATrail(poi_trail_b_a, poi_trail_b_b, trail_b_points, Color.argb(255, 204, 77, 102));
        // Tagged with the same category name as the first trail, so both trails fall under the one
        // category.
        trail_b.getCategoryNames().add(area_category.getName());

        AREATrailStore.getInstance().addTrail(trail_b);

        // Plane points, built with asLocation so each carries the provider "Sample". The labels
        // run "001" to "138" without gaps, all points sit at altitude -2, and together they stay
        // within about 0.0012 degrees of latitude (about 128 m) and 0.0014 degrees of longitude
        // (about 101 m).
        AREAPointOfInterest poi_plane_a = new AREAPointOfInterest("001", asLocation(48.342791, 10.439294, -2) );
        AREAPointOfInterest poi_plane_b = new AREAPointOfInterest("002", asLocation(48.342771, 10.439320, -2) );
        AREAPointOfInterest poi_plane_c = new AREAPointOfInterest("003", asLocation(48.342771, 10.439356, -2) );
        AREAPointOfInterest poi_plane_d = new AREAPointOfInterest("004", asLocation(48.342755, 10.439392, -2) );
        AREAPointOfInterest poi_plane_e = new AREAPointOfInterest("005", asLocation(48.342733, 10.439406, -2) );
        AREAPointOfInterest poi_plane_f = new AREAPointOfInterest("006", asLocation(48.342748, 10.439434, -2) );
        AREAPointOfInterest poi_plane_g = new AREAPointOfInterest("007", asLocation(48.342770, 10.439434, -2) );
        AREAPointOfInterest poi_plane_h = new AREAPointOfInterest("008", asLocation(48.342772, 10.439486, -2) );
        AREAPointOfInterest poi_plane_i = new AREAPointOfInterest("009", asLocation(48.342746, 10.439519, -2) );
        AREAPointOfInterest poi_plane_j = new AREAPointOfInterest("010", asLocation(48.342755, 10.439552, -2) );
        AREAPointOfInterest poi_plane_k = new AREAPointOfInterest("011", asLocation(48.342762, 10.439577, -2) );
        AREAPointOfInterest poi_plane_l = new AREAPointOfInterest("012", asLocation(48.342782, 10.439611, -2) );
        AREAPointOfInterest poi_plane_m = new AREAPointOfInterest("013", asLocation(48.342786, 10.439709, -2) );
        AREAPointOfInterest poi_plane_n = new AREAPointOfInterest("014", asLocation(48.342804, 10.439719, -2) );
        AREAPointOfInterest poi_plane_o = new AREAPointOfInterest("015", asLocation(48.342798, 10.439757, -2) );
        AREAPointOfInterest poi_plane_p = new AREAPointOfInterest("016", asLocation(48.342800, 10.439803, -2) );
        AREAPointOfInterest poi_plane_q = new AREAPointOfInterest("017", asLocation(48.342763, 10.439825, -2) );
        AREAPointOfInterest poi_plane_r = new AREAPointOfInterest("018", asLocation(48.342807, 10.439861, -2) );
        AREAPointOfInterest poi_plane_s = new AREAPointOfInterest("019", asLocation(48.342811, 10.439834, -2) );
        AREAPointOfInterest poi_plane_t = new AREAPointOfInterest("020", asLocation(48.342833, 10.439829, -2) );
        AREAPointOfInterest poi_plane_u = new AREAPointOfInterest("021", asLocation(48.342857, 10.439808, -2) );
        AREAPointOfInterest poi_plane_v = new AREAPointOfInterest("022", asLocation(48.342888, 10.439861, -2) );
        AREAPointOfInterest poi_plane_w = new AREAPointOfInterest("023", asLocation(48.342901, 10.439899, -2) );
        AREAPointOfInterest poi_plane_x = new AREAPointOfInterest("024", asLocation(48.342931, 10.439892, -2) );
        AREAPointOfInterest poi_plane_y = new AREAPointOfInterest("025", asLocation(48.342925, 10.439930, -2) );
        AREAPointOfInterest poi_plane_z = new AREAPointOfInterest("026", asLocation(48.342962, 10.439943, -2) );
        // Past z, the variable suffixes continue as za to zz, then zza to zzz, zzza to zzzz, and
        // from label 105 on za1 to zzh1. They do not map simply onto the label numbers, so the
        // three-digit label is the reliable index when finding or inserting a point.
        AREAPointOfInterest poi_plane_za = new AREAPointOfInterest("027", asLocation(48.342973, 10.439889, -2) );
        AREAPointOfInterest poi_plane_zb = new AREAPointOfInterest("028", asLocation(48.343004, 10.439871, -2) );
        AREAPointOfInterest poi_plane_zc = new AREAPointOfInterest("029", asLocation(48.343006, 10.439834, -2) );
        AREAPointOfInterest poi_plane_zd = new AREAPointOfInterest("030", asLocation(48.343026, 10.439831, -2) );
        AREAPointOfInterest poi_plane_ze = new AREAPointOfInterest("031", asLocation(48.343039, 10.439814, -2) );
        AREAPointOfInterest poi_plane_zf = new AREAPointOfInterest("032", asLocation(48.343041, 10.439797, -2) );
        AREAPointOfInterest poi_plane_zg = new AREAPointOfInterest("033", asLocation(48.343113, 10.439751, -2) );
        AREAPointOfInterest poi_plane_zh = new AREAPointOfInterest("034", asLocation(48.343131, 10.439760, -2) );
        AREAPointOfInterest poi_plane_zi = new AREAPointOfInterest("035", asLocation(48.343171, 10.439689, -2) );
        AREAPointOfInterest poi_plane_zj = new AREAPointOfInterest("036", asLocation(48.343165, 10.439724, -2) );
        AREAPointOfInterest poi_plane_zk = new AREAPointOfInterest("037", asLocation(48.343211, 10.439792, -2) );
        AREAPointOfInterest poi_plane_zl = new AREAPointOfInterest("038", asLocation(48.343205, 10.439822, -2) );
        AREAPointOfInterest poi_plane_zm = new AREAPointOfInterest("039", asLocation(48.343222, 10.439824, -2) );
        AREAPointOfInterest poi_plane_zn = new AREAPointOfInterest("040", asLocation(48.343222, 10.439837, -2) );
        AREAPointOfInterest poi_plane_zo = new AREAPointOfInterest("041", asLocation(48.343275, 10.440022, -2) );
        AREAPointOfInterest poi_plane_zp = new AREAPointOfInterest("042", asLocation(48.343295, 10.440009, -2) );
        AREAPointOfInterest poi_plane_zq = new AREAPointOfInterest("043", asLocation(48.343297, 10.440046, -2) );
        AREAPointOfInterest poi_plane_zr = new AREAPointOfInterest("044", asLocation(48.343268, 10.440091, -2) );
        AREAPointOfInterest poi_plane_zs = new AREAPointOfInterest("045", asLocation(48.343309, 10.440128, -2) );
        AREAPointOfInterest poi_plane_zt = new AREAPointOfInterest("046", asLocation(48.343348, 10.440132, -2) );
        AREAPointOfInterest poi_plane_zu = new AREAPointOfInterest("047", asLocation(48.343372, 10.440092, -2) );
        AREAPointOfInterest poi_plane_zv = new AREAPointOfInterest("048", asLocation(48.343392, 10.440088, -2) );
        AREAPointOfInterest poi_plane_zw = new AREAPointOfInterest("049", asLocation(48.343412, 10.440065, -2) );
        AREAPointOfInterest poi_plane_zx = new AREAPointOfInterest("050", asLocation(48.343428, 10.440077, -2) );
        AREAPointOfInterest poi_plane_zy = new AREAPointOfInterest("051", asLocation(48.343469, 10.440076, -2) );
        AREAPointOfInterest poi_plane_zz = new AREAPointOfInterest("052", asLocation(48.343491, 10.440049, -2) );
        AREAPointOfInterest poi_plane_zza = new AREAPointOfInterest("053", asLocation(48.343532, 10.440064, -2) );
        AREAPointOfInterest poi_plane_zzb = new AREAPointOfInterest("054", asLocation(48.343569, 10.439985, -2) );
        AREAPointOfInterest poi_plane_zzc = new AREAPointOfInterest("055", asLocation(48.343591, 10.439975, -2) );
        AREAPointOfInterest poi_plane_zzd = new AREAPointOfInterest("056", asLocation(48.343600, 10.439995, -2) );
        AREAPointOfInterest poi_plane_zze = new AREAPointOfInterest("057", asLocation(48.343641, 10.440026, -2) );
        AREAPointOfInterest poi_plane_zzf = new AREAPointOfInterest("058", asLocation(48.343702, 10.440003, -2) );
        AREAPointOfInterest poi_plane_zzg = new AREAPointOfInterest("059", asLocation(48.343724, 10.439941, -2) );
        AREAPointOfInterest poi_plane_zzh = new AREAPointOfInterest("060", asLocation(48.343761, 10.439925, -2) );
        AREAPointOfInterest poi_plane_zzi = new AREAPointOfInterest("061", asLocation(48.343754, 10.439884, -2) );
        AREAPointOfInterest poi_plane_zzj = new AREAPointOfInterest("062", asLocation(48.343806, 10.439818, -2) );
        AREAPointOfInterest poi_plane_zzk = new AREAPointOfInterest("063", asLocation(48.343800, 10.439801, -2) );
        AREAPointOfInterest poi_plane_zzl = new AREAPointOfInterest("064", asLocation(48.343815, 10.439765, -2) );
        AREAPointOfInterest poi_plane_zzm = new AREAPointOfInterest("065", asLocation(48.343791, 10.439723, -2) );
        AREAPointOfInterest poi_plane_zzn = new AREAPointOfInterest("066", asLocation(48.343776, 10.439681, -2) );
        AREAPointOfInterest poi_plane_zzo = new AREAPointOfInterest("067", asLocation(48.343776, 10.439634, -2) );
        AREAPointOfInterest poi_plane_zzp = new AREAPointOfInterest("068", asLocation(48.343737, 10.439598, -2) );
        AREAPointOfInterest poi_plane_zzq = new AREAPointOfInterest("069", asLocation(48.343746, 10.439548, -2) );
        AREAPointOfInterest poi_plane_zzr = new AREAPointOfInterest("070", asLocation(48.343735, 10.439525, -2) );
        AREAPointOfInterest poi_plane_zzs = new AREAPointOfInterest("071", asLocation(48.343757, 10.439497, -2) );
        AREAPointOfInterest poi_plane_zzt = new AREAPointOfInterest("072", asLocation(48.343785, 10.439535, -2) );
        AREAPointOfInterest poi_plane_zzu = new AREAPointOfInterest("073", asLocation(48.343803, 10.439532, -2) );
        AREAPointOfInterest poi_plane_zzv = new AREAPointOfInterest("074", asLocation(48.343783, 10.439499, -2) );
        AREAPointOfInterest poi_plane_zzw = new AREAPointOfInterest("075", asLocation(48.343800, 10.439433, -2) );
        AREAPointOfInterest poi_plane_zzx = new AREAPointOfInterest("076", asLocation(48.343809, 10.439389, -2) );
        AREAPointOfInterest poi_plane_zzy = new AREAPointOfInterest("077", asLocation(48.343827, 10.439406, -2) );
        AREAPointOfInterest poi_plane_zzz = new AREAPointOfInterest("078", asLocation(48.343860, 10.439386, -2) );
        AREAPointOfInterest poi_plane_zzza = new AREAPointOfInterest("079", asLocation(48.343867, 10.439311, -2) );
        AREAPointOfInterest poi_plane_zzzb = new AREAPointOfInterest("080", asLocation(48.343887, 10.439238, -2) );
        AREAPointOfInterest poi_plane_zzzc = new AREAPointOfInterest("081", asLocation(48.343819, 10.439262, -2) );
        AREAPointOfInterest poi_plane_zzzd = new AREAPointOfInterest("082", asLocation(48.343802, 10.439209, -2) );
        AREAPointOfInterest poi_plane_zzze = new AREAPointOfInterest("083", asLocation(48.343795, 10.439240, -2) );
        AREAPointOfInterest poi_plane_zzzf = new AREAPointOfInterest("084", asLocation(48.343769, 10.439217, -2) );
        AREAPointOfInterest poi_plane_zzzg = new AREAPointOfInterest("085", asLocation(48.343765, 10.439250, -2) );
        AREAPointOfInterest poi_plane_zzzh = new AREAPointOfInterest("086", asLocation(48.343741, 10.439232, -2) );
        AREAPointOfInterest poi_plane_zzzi = new AREAPointOfInterest("087", asLocation(48.343723, 10.439295, -2) );
        AREAPointOfInterest poi_plane_zzzj = new AREAPointOfInterest("088", asLocation(48.343716, 10.439238, -2) );
        AREAPointOfInterest poi_plane_zzzk = new AREAPointOfInterest("089", asLocation(48.343731, 10.439166, -2) );
        AREAPointOfInterest poi_plane_zzzl = new AREAPointOfInterest("090", asLocation(48.343698, 10.439164, -2) );
        AREAPointOfInterest poi_plane_zzzm = new AREAPointOfInterest("091", asLocation(48.343685, 10.439215, -2) );
        AREAPointOfInterest poi_plane_zzzn = new AREAPointOfInterest("092", asLocation(48.343676, 10.439167, -2) );
        AREAPointOfInterest poi_plane_zzzo = new AREAPointOfInterest("093", asLocation(48.343658, 10.439138, -2) );
        AREAPointOfInterest poi_plane_zzzp = new AREAPointOfInterest("094", asLocation(48.343667, 10.439107, -2) );
        AREAPointOfInterest poi_plane_zzzq = new AREAPointOfInterest("095", asLocation(48.343702, 10.439096, -2) );
        AREAPointOfInterest poi_plane_zzzr = new AREAPointOfInterest("096", asLocation(48.343702, 10.439011, -2) );
        AREAPointOfInterest poi_plane_zzzs = new AREAPointOfInterest("097", asLocation(48.343674, 10.439011, -2) );
        AREAPointOfInterest poi_plane_zzzt = new AREAPointOfInterest("098", asLocation(48.343674, 10.438972, -2) );
        AREAPointOfInterest poi_plane_zzzu = new AREAPointOfInterest("099", asLocation(48.343659, 10.438969, -2) );
        AREAPointOfInterest poi_plane_zzzv = new AREAPointOfInterest("100", asLocation(48.343644, 10.439012, -2) );
        AREAPointOfInterest poi_plane_zzzw = new AREAPointOfInterest("101", asLocation(48.343627, 10.439000, -2) );
        AREAPointOfInterest poi_plane_zzzx = new AREAPointOfInterest("102", asLocation(48.343550, 10.438974, -2) );
        AREAPointOfInterest poi_plane_zzzy = new AREAPointOfInterest("103", asLocation(48.343552, 10.438933, -2) );
        AREAPointOfInterest poi_plane_zzzz = new AREAPointOfInterest("104", asLocation(48.343539, 10.438929, -2) );
        AREAPointOfInterest poi_plane_za1 = new AREAPointOfInterest("105", asLocation(48.343537, 10.438955, -2) );
        AREAPointOfInterest poi_plane_zb1 = new AREAPointOfInterest("106", asLocation(48.343493, 10.438953, -2) );
        AREAPointOfInterest poi_plane_zc1 = new AREAPointOfInterest("107", asLocation(48.343464, 10.438932, -2) );
        AREAPointOfInterest poi_plane_zd1 = new AREAPointOfInterest("108", asLocation(48.343436, 10.438903, -2) );
        AREAPointOfInterest poi_plane_ze1 = new AREAPointOfInterest("109", asLocation(48.343423, 10.438869, -2) );
        AREAPointOfInterest poi_plane_zf1 = new AREAPointOfInterest("110", asLocation(48.343438, 10.438802, -2) );
        AREAPointOfInterest poi_plane_zg1 = new AREAPointOfInterest("111", asLocation(48.343368, 10.438832, -2) );
        AREAPointOfInterest poi_plane_zh1 = new AREAPointOfInterest("112", asLocation(48.343353, 10.438810, -2) );
        AREAPointOfInterest poi_plane_zi1 = new AREAPointOfInterest("113", asLocation(48.343336, 10.438823, -2) );
        AREAPointOfInterest poi_plane_zj1 = new AREAPointOfInterest("114", asLocation(48.343307, 10.438770, -2) );
        AREAPointOfInterest poi_plane_zk1 = new AREAPointOfInterest("115", asLocation(48.343292, 10.438811, -2) );
        AREAPointOfInterest poi_plane_zl1 = new AREAPointOfInterest("116", asLocation(48.343257, 10.438796, -2) );
        AREAPointOfInterest poi_plane_zm1 = new AREAPointOfInterest("117", asLocation(48.343218, 10.438848, -2) );
        AREAPointOfInterest poi_plane_zn1 = new AREAPointOfInterest("118", asLocation(48.343190, 10.438778, -2) );
        AREAPointOfInterest poi_plane_zo1 = new AREAPointOfInterest("119", asLocation(48.343153, 10.438777, -2) );
        AREAPointOfInterest poi_plane_zp1 = new AREAPointOfInterest("120", asLocation(48.343118, 10.438850, -2) );
        AREAPointOfInterest poi_plane_zq1 = new AREAPointOfInterest("121", asLocation(48.343085, 10.438827, -2) );
        AREAPointOfInterest poi_plane_zr1 = new AREAPointOfInterest("122", asLocation(48.343030, 10.438859, -2) );
        AREAPointOfInterest poi_plane_zs1 = new AREAPointOfInterest("123", asLocation(48.343041, 10.438902, -2) );
        AREAPointOfInterest poi_plane_zt1 = new AREAPointOfInterest("124", asLocation(48.343024, 10.438920, -2) );
        AREAPointOfInterest poi_plane_zu1 = new AREAPointOfInterest("125", asLocation(48.343031, 10.438960, -2) );
        AREAPointOfInterest poi_plane_zv1 = new AREAPointOfInterest("126", asLocation(48.342996, 10.439119, -2) );
        AREAPointOfInterest poi_plane_zw1 = new AREAPointOfInterest("127", asLocation(48.342972, 10.439098, -2) );
        AREAPointOfInterest poi_plane_zx1 = new AREAPointOfInterest("128", asLocation(48.342955, 10.439036, -2) );
        AREAPointOfInterest poi_plane_zy1 = new AREAPointOfInterest("129", asLocation(48.342902, 10.439005, -2) );
        AREAPointOfInterest poi_plane_zz1 = new AREAPointOfInterest("130", asLocation(48.342812, 10.438979, -2) );
        AREAPointOfInterest poi_plane_zza1 = new AREAPointOfInterest("131", asLocation(48.342801, 10.439017, -2) );
        AREAPointOfInterest poi_plane_zzb1 = new AREAPointOfInterest("132", asLocation(48.342814, 10.439041, -2) );
        AREAPointOfInterest poi_plane_zzc1 = new AREAPointOfInterest("133", asLocation(48.342805, 10.439087, -2) );
        AREAPointOfInterest poi_plane_zzd1 = new AREAPointOfInterest("134", asLocation(48.342825, 10.439078, -2) );
        AREAPointOfInterest poi_plane_zze1 = new AREAPointOfInterest("135", asLocation(48.342840, 10.439107, -2) );
        AREAPointOfInterest poi_plane_zzf1 = new AREAPointOfInterest("136", asLocation(48.342798, 10.439175, -2) );
        AREAPointOfInterest poi_plane_zzg1 = new AREAPointOfInterest("137", asLocation(48.342816, 10.439196, -2) );
        // Last plane point, label 138. It lies within about 4 m of point 001: a latitude
        // difference of 0.000008 degrees is about 0.9 m, and a longitude difference of 0.000052
        // degrees is about 3.9 m.
        AREAPointOfInterest poi_plane_zzh1 = new AREAPointOfInterest("138", asLocation(48.342799, 10.439242, -2) );

        // Holds points 002 through 138 in label order, 137 entries in all. Point 001 is not added
        // here; it goes to the AREAPlane constructor on its own as the first argument.
        List<AREAPointOfInterest> plane_a_points = new ArrayList<>();
        plane_a_points.add(poi_plane_b);
        plane_a_points.add(poi_plane_c);
        plane_a_points.add(poi_plane_d);
        plane_a_points.add(poi_plane_e);
        plane_a_points.add(poi_plane_f);
        plane_a_points.add(poi_plane_g);
        plane_a_points.add(poi_plane_h);
        plane_a_points.add(poi_plane_i);
        plane_a_points.add(poi_plane_j);
        plane_a_points.add(poi_plane_k);
        plane_a_points.add(poi_plane_l);
        plane_a_points.add(poi_plane_m);
        plane_a_points.add(poi_plane_n);
        plane_a_points.add(poi_plane_o);
        plane_a_points.add(poi_plane_p);
        plane_a_points.add(poi_plane_q);
        plane_a_points.add(poi_plane_r);
        plane_a_points.add(poi_plane_s);
        plane_a_points.add(poi_plane_t);
        plane_a_points.add(poi_plane_u);
        plane_a_points.add(poi_plane_v);
        plane_a_points.add(poi_plane_w);
        plane_a_points.add(poi_plane_x);
        plane_a_points.add(poi_plane_y);
        plane_a_points.add(poi_plane_z);
        plane_a_points.add(poi_plane_za);
        plane_a_points.add(poi_plane_zb);
        plane_a_points.add(poi_plane_zc);
        plane_a_points.add(poi_plane_zd);
        plane_a_points.add(poi_plane_ze);
        plane_a_points.add(poi_plane_zf);
        plane_a_points.add(poi_plane_zg);
        plane_a_points.add(poi_plane_zh);
        plane_a_points.add(poi_plane_zi);
        plane_a_points.add(poi_plane_zj);
        plane_a_points.add(poi_plane_zk);
        plane_a_points.add(poi_plane_zl);
        plane_a_points.add(poi_plane_zm);
        plane_a_points.add(poi_plane_zn);
        plane_a_points.add(poi_plane_zo);
        plane_a_points.add(poi_plane_zp);
        plane_a_points.add(poi_plane_zq);
        plane_a_points.add(poi_plane_zr);
        plane_a_points.add(poi_plane_zs);
        plane_a_points.add(poi_plane_zt);
        plane_a_points.add(poi_plane_zu);
        plane_a_points.add(poi_plane_zv);
        plane_a_points.add(poi_plane_zw);
        plane_a_points.add(poi_plane_zx);
        plane_a_points.add(poi_plane_zy);
        plane_a_points.add(poi_plane_zz);
        plane_a_points.add(poi_plane_zza);
        plane_a_points.add(poi_plane_zzb);
        plane_a_points.add(poi_plane_zzc);
        plane_a_points.add(poi_plane_zzd);
        plane_a_points.add(poi_plane_zze);
        plane_a_points.add(poi_plane_zzf);
        plane_a_points.add(poi_plane_zzg);
        plane_a_points.add(poi_plane_zzh);
        plane_a_points.add(poi_plane_zzi);
        plane_a_points.add(poi_plane_zzj);
        plane_a_points.add(poi_plane_zzk);
        plane_a_points.add(poi_plane_zzl);
        plane_a_points.add(poi_plane_zzm);
        plane_a_points.add(poi_plane_zzn);
        plane_a_points.add(poi_plane_zzo);
        plane_a_points.add(poi_plane_zzp);
        plane_a_points.add(poi_plane_zzq);
        plane_a_points.add(poi_plane_zzr);
        plane_a_points.add(poi_plane_zzs);
        plane_a_points.add(poi_plane_zzt);
        plane_a_points.add(poi_plane_zzu);
        plane_a_points.add(poi_plane_zzv);
        plane_a_points.add(poi_plane_zzw);
        plane_a_points.add(poi_plane_zzx);
        plane_a_points.add(poi_plane_zzy);
        plane_a_points.add(poi_plane_zzz);
        plane_a_points.add(poi_plane_zzza);
        plane_a_points.add(poi_plane_zzzb);
        plane_a_points.add(poi_plane_zzzc);
        plane_a_points.add(poi_plane_zzzd);
        plane_a_points.add(poi_plane_zzze);
        plane_a_points.add(poi_plane_zzzf);
        plane_a_points.add(poi_plane_zzzg);
        plane_a_points.add(poi_plane_zzzh);
        plane_a_points.add(poi_plane_zzzi);
        plane_a_points.add(poi_plane_zzzj);
        plane_a_points.add(poi_plane_zzzk);
        plane_a_points.add(poi_plane_zzzl);
        plane_a_points.add(poi_plane_zzzm);
        plane_a_points.add(poi_plane_zzzn);
        plane_a_points.add(poi_plane_zzzo);
        plane_a_points.add(poi_plane_zzzp);
        plane_a_points.add(poi_plane_zzzq);
        plane_a_points.add(poi_plane_zzzr);
        plane_a_points.add(poi_plane_zzzs);
        plane_a_points.add(poi_plane_zzzt);
        plane_a_points.add(poi_plane_zzzu);
        plane_a_points.add(poi_plane_zzzv);
        plane_a_points.add(poi_plane_zzzw);
        plane_a_points.add(poi_plane_zzzx);
        plane_a_points.add(poi_plane_zzzy);
        plane_a_points.add(poi_plane_zzzz);
        plane_a_points.add(poi_plane_za1);
        plane_a_points.add(poi_plane_zb1);
        plane_a_points.add(poi_plane_zc1);
        plane_a_points.add(poi_plane_zd1);
        plane_a_points.add(poi_plane_ze1);
        plane_a_points.add(poi_plane_zf1);
        plane_a_points.add(poi_plane_zg1);
        plane_a_points.add(poi_plane_zh1);
        plane_a_points.add(poi_plane_zi1);
        plane_a_points.add(poi_plane_zj1);
        plane_a_points.add(poi_plane_zk1);
        plane_a_points.add(poi_plane_zl1);
        plane_a_points.add(poi_plane_zm1);
        plane_a_points.add(poi_plane_zn1);
        plane_a_points.add(poi_plane_zo1);
        plane_a_points.add(poi_plane_zp1);
        plane_a_points.add(poi_plane_zq1);
        plane_a_points.add(poi_plane_zr1);
        plane_a_points.add(poi_plane_zs1);
        plane_a_points.add(poi_plane_zt1);
        plane_a_points.add(poi_plane_zu1);
        plane_a_points.add(poi_plane_zv1);
        plane_a_points.add(poi_plane_zw1);
        plane_a_points.add(poi_plane_zx1);
        plane_a_points.add(poi_plane_zy1);
        plane_a_points.add(poi_plane_zz1);
        plane_a_points.add(poi_plane_zza1);
        plane_a_points.add(poi_plane_zzb1);
        plane_a_points.add(poi_plane_zzc1);
        plane_a_points.add(poi_plane_zzd1);
        plane_a_points.add(poi_plane_zze1);
        plane_a_points.add(poi_plane_zzf1);
        plane_a_points.add(poi_plane_zzg1);
        // Last entry. Insertion order is the order in which this list gives the points to
        // AREAPlane. A new point has to be declared above and also added here at the matching
        // position, because declaring it alone leaves it out of the plane.
        plane_a_points.add(poi_plane_zzh1);

        // argb(50, 255, 0, 0) packs to 0x32FF0000: pure red at alpha 50 of 255, about 20% opaque,
        // unlike the fully opaque trail colours.
        AREAPlane plane_a = new AREAPlane(poi_plane_a, plane_a_points, Color.argb(50, 255, 0, 0));
        // Gets the same category name as both trails, added before the plane reaches its store.
        plane_a.getCategoryNames().add(area_category.getName());

        // Final step: the plane goes to AREAPlaneStore, a store separate from the trail store used
        // above.
        AREAPlaneStore.getInstance().addPlane(plane_a);
    }
}
