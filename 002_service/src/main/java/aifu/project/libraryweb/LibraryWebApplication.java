/*
 * Spring Boot entry point; it scans JPA entities from the shared domain module's package, which
 * lies outside this application's own package tree.
 */
package aifu.project.libraryweb;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.domain.EntityScan;

@SpringBootApplication
@EntityScan("aifu.project.common_domain.entity")
public class LibraryWebApplication {

    public static void main(String[] args) {
        SpringApplication.run(LibraryWebApplication.class, args);
    }
}
