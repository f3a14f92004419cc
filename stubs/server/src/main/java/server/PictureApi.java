// Part of stubs/server, the stand-in for the lender's servers (which can't be had).
// PictureApi: the normal loan's pictures (ID card front 0 / back 13, bank statements 3, credit
// report 8): the upload (app.lender.example/service/Loan/data, multipart, BaseRespNew with
// PictureUploadInfo), the list (/material/downloadMaterials), delete and commit
// (api.lending.example/material/*, BaseRespNew). Each uploaded file is kept in memory and served
// back at /material/files/<id>.jpg, the file_path the list names.
package server;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

final class PictureApi {
    private static final Set<Integer> TYPES = Set.of(0, 3, 8, 13);

    static final class Material {
        final int fileId;
        final int fileType;
        final String imgFlag;
        final String filePath;
        final String createTime;
        final byte[] data;

        Material(int fileId, int fileType, String imgFlag, String filePath, String createTime, byte[] data) {
            this.fileId = fileId;
            this.fileType = fileType;
            this.imgFlag = imgFlag;
            this.filePath = filePath;
            this.createTime = createTime;
            this.data = data;
        }
    }

    /** owner (user id, or the token when unknown) -> that owner's pictures, oldest first. */
    private static final Map<String, List<Material>> materials = new ConcurrentHashMap<>();
    /** Owners whose pictures were committed. */
    private static final Set<String> committed = ConcurrentHashMap.newKeySet();
    private static final AtomicInteger nextId = new AtomicInteger(1);
    /**
     * The upload carries no token (only system, type, file, imgFlag): its pictures belong to the
     * owner that last listed, deleted or committed pictures, which the app's pages do first.
     */
    private static volatile String currentOwner = "";

    private PictureApi() {
    }

    static void register(Routes routes, State state) {
        routes.add("/service/Loan/data", req -> upload(req, routes));
        routes.add("/material/downloadMaterials", req -> list(req, state));
        routes.add("/material/deleteMaterials", req -> delete(req, state));
        routes.add("/material/commitMaterials", req -> commit(req, state));
    }

    private static String owner(Req req, State state) {
        String token = req.param("token", "");
        String owner = state.tokens.getOrDefault(token, token);
        currentOwner = owner;
        return owner;
    }

    private static List<Material> of(String owner) {
        return materials.computeIfAbsent(owner, k -> new CopyOnWriteArrayList<>());
    }

    private static Reply upload(Req req, Routes routes) {
        Req.Part file = req.file("file");
        int type = req.intParam("type", -1);
        if (!TYPES.contains(type)) {
            return Resp.bizError("TYPE_ERROR", "图片类型不正确");
        }
        if (file == null || file.data.length == 0) {
            return Resp.bizError("FILE_EMPTY", "上传的图片为空，请重新选择");
        }
        int id = nextId.getAndIncrement();
        String path = "/material/files/" + id + ".jpg";
        String time = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        Material m = new Material(id, type, req.param("imgFlag", ""), req.baseUrl() + path, time, file.data);
        routes.add(path, r -> Reply.of(200, "image/jpeg", m.data));
        of(currentOwner).add(m);
        Log.info("picture %d (type %d, %d bytes) stored for %s", id, type, file.data.length, currentOwner);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("file_path", m.filePath);
        item.put("create_time", m.createTime);
        item.put("file_id", m.fileId);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("imgFlag", m.imgFlag);
        data.put("item", item);
        return Resp.ok(data);
    }

    private static Reply list(Req req, State state) {
        int type = req.intParam("fileType", -1);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Material m : of(owner(req, state))) {
            if (m.fileType == type) {
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("fileId", m.fileId);
                entry.put("filePath", m.filePath);
                out.add(entry);
            }
        }
        return Resp.ok(out);
    }

    private static Reply delete(Req req, State state) {
        int id = req.intParam("fileId", -1);
        int type = req.intParam("fileType", -1);
        List<Material> list = of(owner(req, state));
        for (Material m : list) {
            if (m.fileId == id && m.fileType == type) {
                list.remove(m);
                return Resp.ok(null);
            }
        }
        return Resp.bizError("NOT_FOUND", "图片不存在或已删除");
    }

    private static Reply commit(Req req, State state) {
        String owner = owner(req, state);
        boolean front = false;
        boolean back = false;
        for (Material m : of(owner)) {
            front |= m.fileType == 0;
            back |= m.fileType == 13;
        }
        if (!front || !back) {
            return Resp.bizError("MATERIAL_MISSING", "请先上传身份证正反面照片");
        }
        committed.add(owner);
        return Resp.ok(null);
    }
}
