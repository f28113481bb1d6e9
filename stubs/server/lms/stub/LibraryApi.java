/*
 * Stand-in LMS server (not part of the app): the endpoints of the media library, ProFAB catalogue and offline courses.
 * The catalogue and the albums come from stubs/server/library.json, their files from stubs/server/media/library/;
 * product views and comparisons are counted in memory.
 */
package lms.stub;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class LibraryApi {

    private final Seed seed;
    private final Map<Integer, Integer> views = new HashMap<>();
    private final Map<String, Integer> comparisons = new HashMap<>();

    LibraryApi(LmsServer lms) throws IOException {
        seed = LmsServer.seedFile("library", Seed.class);
        lms.route("GET", "api/v1/profab/categories", true, c -> LmsServer.reply(200, seed.categories));
        lms.route("GET", "api/v1/profab/products", true, c -> LmsServer.reply(200, seed.products));
        lms.route("GET", "api/v1/profab/products/category/{categoryId}", true, this::productsOfCategory);
        lms.route("GET", "api/v1/profab/products/{productId}", true, this::product);
        lms.route("POST", "api/v1/profab/analytics", true, this::productViewed);
        lms.route("POST", "api/v1/profab/compareanalytics", true, this::productsCompared);
        lms.route("GET", "api/v1/medialibrary", true, this::albums);
        lms.route("GET", "api/v1/medialibrary/{albumId}/files", true, this::albumFiles);
        lms.route("GET", "media/library/{file}", false, this::file);
    }

    private LmsServer.Reply productsOfCategory(LmsServer.Call c) {
        int categoryId = Integer.parseInt(c.vars.get("categoryId"));
        List<Product> products = new ArrayList<>();
        for (Product product : seed.products) {
            if (product.productCategoryId == categoryId) {
                products.add(product);
            }
        }
        return LmsServer.reply(200, products);
    }

    private Product findProduct(Object id) {
        for (Product product : seed.products) {
            if (id instanceof Number && product.productId == ((Number) id).intValue()
                    || String.valueOf(product.productId).equals(id)) {
                return product;
            }
        }
        return null;
    }

    private LmsServer.Reply product(LmsServer.Call c) {
        Product product = findProduct(c.vars.get("productId"));
        return product == null ? LmsServer.reply(404, null) : LmsServer.reply(200, product);
    }

    private LmsServer.Reply productViewed(LmsServer.Call c) throws IOException {
        Product product = findProduct(c.json().get("productId"));
        if (product == null) {
            return LmsServer.reply(404, null);
        }
        views.merge(product.productId, 1, Integer::sum);
        return LmsServer.reply(200, LmsServer.object("productId", product.productId, "views", views.get(product.productId)));
    }

    private LmsServer.Reply productsCompared(LmsServer.Call c) throws IOException {
        Map<?, ?>[] items = new com.google.gson.Gson().fromJson(c.body(), Map[].class);
        if (items == null || items.length != 2) {
            return LmsServer.reply(400, null);
        }
        Product first = findProduct(items[0].get("productId"));
        Product second = findProduct(items[1].get("productId"));
        if (first == null || second == null) {
            return LmsServer.reply(404, null);
        }
        String pair = Math.min(first.productId, second.productId) + "/" + Math.max(first.productId, second.productId);
        comparisons.merge(pair, 1, Integer::sum);
        return LmsServer.reply(200, LmsServer.object("products", pair, "comparisons", comparisons.get(pair)));
    }

    private LmsServer.Reply albums(LmsServer.Call c) {
        List<Map<String, Object>> albums = new ArrayList<>();
        for (Album album : seed.albums) {
            albums.add(LmsServer.object("id", album.id, "albumName", album.albumName));
        }
        return LmsServer.reply(200, albums);
    }

    private LmsServer.Reply albumFiles(LmsServer.Call c) {
        for (Album album : seed.albums) {
            if (String.valueOf(album.id).equals(c.vars.get("albumId"))) {
                return LmsServer.reply(200, album.files);
            }
        }
        return LmsServer.reply(404, null);
    }

    private LmsServer.Reply file(LmsServer.Call c) {
        Path folder = Paths.get("stubs/server/media/library");
        Path file = folder.resolve(c.vars.get("file")).normalize();
        return file.getParent().equals(folder) && Files.isRegularFile(file)
                ? LmsServer.reply(200, file) : LmsServer.reply(404, null);
    }

    private static class Seed {
        List<Category> categories;
        List<Product> products;
        List<Album> albums;
    }

    private static class Category {
        int productCategoryId;
        String productCategoryName;
    }

    private static class Product {
        int productId;
        int productCategoryId;
        String productName;
        String productDescription;
        String thumbnail;
        List<Map<String, String>> productImages;
        List<Map<String, String>> productFeatures;
        List<Map<String, String>> productAdvantages;
        List<Map<String, String>> productBenefits;
    }

    private static class Album {
        int id;
        String albumName;
        List<Map<String, String>> files;
    }
}
