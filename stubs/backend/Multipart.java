/*
 * Part of the stand-in backend (see Backend): reads a multipart/form-data body into the request's
 * parameters (text parts), file names and file bytes (file parts).
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

final class Multipart {

    private Multipart() {
    }

    static void read(byte[] body, String contentType, Backend.Request request) {
        String boundary = "--" + contentType.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
        // ISO-8859-1 keeps one char per byte, so binary parts survive the split
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4).replaceFirst("\r\n$", "");
            String name = headers.replaceFirst("(?s).*?[; ]name=\"([^\"]*)\".*", "$1");
            if (headers.contains("filename=\"")) {
                String file = headers.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1");
                request.files.computeIfAbsent(name, k -> new ArrayList<>()).add(file);
                request.uploads.put(file, content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                request.params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }
}
