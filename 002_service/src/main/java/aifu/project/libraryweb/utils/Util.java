/*
 * Turns a Spring Data page into a map of paging metadata.
 */
package aifu.project.libraryweb.utils;

import java.util.HashMap;
import java.util.Map;

import org.springframework.data.domain.Page;

public class Util {

    public static Map<String, Object> getPageInfo(Page<?> page) {
        Map<String, Object> map = new HashMap<>();
        // Spring counts pages from zero and this map counts from one, so page index 1 appears as
        // 2.
        map.put("currentPage", page.getNumber() + 1);
        map.put("pageSize", page.getSize());
        map.put("totalPages", page.getTotalPages());
        map.put("totalElements", page.getTotalElements());
        return map;
    }

    private Util() {}
}
