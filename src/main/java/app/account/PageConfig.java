package app.account;

/**
 * Page numbering starts at 1; default page size is 50.
 */
public final class PageConfig {

    public int pageSize = 50;

    public int page = 1;
}
