/*
 * Builder is the way to create a record from outside the package, because the constructor is
 * package-private. options changes nothing and returns the same builder.
 */
package applog;

/**
 * The statistics record of one page: its name and when it was created.
 */
public class PageStat {
    public final String pageName;
    public final long createdAt;

    PageStat(String pageName) {
        this.pageName = pageName;
        // The time is taken when build runs, not when the Builder is created.
        this.createdAt = System.currentTimeMillis();
    }

    public static class Builder {
        private final String pageName;

        public Builder(String pageName) {
            this.pageName = pageName;
        }

        public Builder options() {
            return this;
        }

        public PageStat build() {
            return new PageStat(pageName);
        }
    }
}
