// Stands in for the OA server: file upload (/api/oss/upload) and the download of each stored file.
package stubserver;

import com.google.gson.JsonObject;

import java.net.URLEncoder;

/**
 * An upload replies data = {id, name, ext, url, size}; url is where the file downloads from:
 * {base}/files/{id}/{name}. type=avatar also makes the file the user's avatar.
 */
final class FileArea implements Area {

    @Override
    public void register(Routes routes) {
        routes.post("/api/oss/upload", this::upload);
        routes.prefix("/files", this::download);
    }

    private Object upload(Call call) throws Exception {
        Call.Part part = call.file("file");
        if (part == null && !call.files().isEmpty()) {
            part = call.files().values().iterator().next();
        }
        if (part == null) {
            return Reply.fail(Reply.REFUSED, "请选择文件");
        }
        StubState.StoredFile file = call.state.addFile(part.filename,
                part.contentType.split(";")[0].trim(), part.bytes);
        JsonObject data = describe(call.baseUrl, file);
        if ("avatar".equals(call.param("type"))) {
            call.user().addProperty("avatar", data.get("url").getAsString());
        }
        return Reply.ok(data);
    }

    static JsonObject describe(String baseUrl, StubState.StoredFile file) throws Exception {
        JsonObject data = new JsonObject();
        data.addProperty("id", file.id);
        data.addProperty("name", file.name);
        data.addProperty("ext", file.ext());
        data.addProperty("size", file.bytes.length);
        data.addProperty("url", baseUrl + "/files/" + file.id + "/"
                + URLEncoder.encode(file.name, "UTF-8").replace("+", "%20"));
        return data;
    }

    /** /files/{id}/{name}: the stored bytes; the name part is only for the reader. */
    private Object download(Call call) {
        String[] parts = call.path.split("/");
        StubState.StoredFile file = parts.length > 2 ? call.state.file(parts[2]) : null;
        if (file == null) {
            return new Reply.Raw(404, "text/plain", "no such file".getBytes());
        }
        return new Reply.Raw(200, file.contentType, file.bytes);
    }
}
