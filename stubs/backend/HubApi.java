/*
 * Part of the stand-in backend (see Backend): the knowledge hub (central library, publications,
 * media library, interesting articles, policy documents, news), each list of the user's
 * organisation, with its searches.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashSet;
import java.util.Set;

final class HubApi {

    private HubApi() {
    }

    static void register(Backend b) {
        b.route("GET", "api/v1/CentralBookLibrary", r -> rows(b, r, "libraryBooks", null, null, null));
        b.route("GET", "api/v1/CentralBookLibrary/GetAllCategory", r -> {
            Set<String> names = new LinkedHashSet<>();
            for (JsonElement book : rows(b, r, "libraryBooks", null, null, null)) {
                names.add(book.getAsJsonObject().get("category").getAsString());
            }
            JsonArray list = new JsonArray();
            for (String name : names) {
                JsonObject category = new JsonObject();
                category.addProperty("category", name);
                list.add(category);
            }
            return list;
        });
        b.route("GET", "api/v1/CentralBookLibrary/GetBookByCategory/{category}",
                r -> rows(b, r, "libraryBooks", "category", r.param("category"), null));
        // a book matches by its name or its author
        b.route("GET", "api/v1/CentralBookLibrary/SearchBookByCategory/{searchBook}",
                r -> rows(b, r, "libraryBooks", null, null, r.param("searchbook"), "bookName", "author"));

        b.route("GET", "api/v1/Publications/GetPublicationFolders/", r -> rows(b, r, "publicationFolders", null, null, null));
        // the publications of a folder; without one ("null") those of all folders
        b.route("GET", "api/v1/Publications/GetAllPublicationsByFolders/{id}",
                r -> rows(b, r, "publications", "folderId", folder(r), null));
        b.route("GET", "api/v1/Publications/GetAllPublicationsByFolders/{id}/{search}",
                r -> rows(b, r, "publications", "folderId", folder(r), r.param("search"), "publication"));

        b.route("GET", "api/v1/MediaLibrary/Album", r -> rows(b, r, "mediaAlbums", null, null, null));
        b.route("GET", "api/v1/MediaLibrary/Album/{id}", r -> rows(b, r, "mediaFiles", "albumId", r.param("id"), null));

        b.route("GET", "api/v1/InterestingArticles/ArticleCategoryGetAll/", r -> rows(b, r, "articleCategories", null, null, null));
        b.route("GET", "api/v1/InterestingArticles/ArticleCategoryById/{id}", r -> rows(b, r, "articles", "categoryId", r.param("id"), null));
        b.route("GET", "api/v1/InterestingArticles/ArticleSearch/{id}/{searchArticle}",
                r -> rows(b, r, "articles", "categoryId", r.param("id"), r.param("searcharticle"), "article", "articleDescription"));

        b.route("GET", "api/v1/PolicyDocument", r -> rows(b, r, "policyDocuments", null, null, null));

        b.route("GET", "api/v1/NewsUpdates", r -> rows(b, r, "newsUpdates", null, null, null));
        b.route("GET", "api/v1/NewsUpdates/Search/{query}",
                r -> rows(b, r, "newsUpdates", null, null, r.param("query"), "headline", "detailDescription"));
    }

    private static String folder(Backend.Request r) {
        String id = r.param("id");
        return "null".equals(id) ? null : id;
    }

    /**
     * The rows of the table in the user's organisation whose field equals the value (when one is
     * named) and whose text fields contain the search (when one is given, ignoring case), without
     * the store's own keys.
     */
    private static JsonArray rows(Backend b, Backend.Request r, String table, String field, String value, String search,
                                  String... searched) {
        String org = r.user().get("orgCode").getAsString();
        JsonArray list = new JsonArray();
        for (JsonElement row : b.table(table)) {
            JsonObject item = row.getAsJsonObject();
            if (!item.get("orgCode").getAsString().equalsIgnoreCase(org)
                    || field != null && value != null && !item.get(field).getAsString().equalsIgnoreCase(value)) {
                continue;
            }
            boolean found = search == null;
            for (String name : searched) {
                found |= item.get(name).getAsString().toLowerCase().contains(search.trim().toLowerCase());
            }
            if (found) {
                JsonObject copy = item.deepCopy();
                copy.remove("orgCode");
                list.add(copy);
            }
        }
        return list;
    }
}
