/*
 * Holds the query's four condition strings (document, document property, file content, file
 * content property) plus paging. The Filter-typed setters call render() at once and store the
 * text. Changing a filter object afterwards, for example calling not() on it, therefore has no
 * effect on what was stored. The String setters store text directly, and any condition never set
 * stays null.
 */
package cn.net.dorrifen.cm.client.query;

import cn.net.dorrifen.cm.client.core.Query;
import cn.net.dorrifen.cm.client.query.property.PropertyCompoundFilter;

public class QueryFilter implements Query {

    String documentFilter;

    String documentPropertyFilter;

    String fileContentFilter;

    String fileContentPropertyFilter;

    /**
     * Default paging is ten per page starting at index 1; the setters accept any int without
     * checking.
     */
    int pageSize = 10;

    int pageIndex = 1;

    public void setDocumentFilter(Filter filter) {
        // A null filter throws NullPointerException here, while the String overload accepts null.
        this.documentFilter = filter.render();
    }

    public void setFileContentFilter(Filter filter) {
        this.fileContentFilter = filter.render();
    }

    public void setDocumentPropertyFilter(PropertyCompoundFilter propertyFilter) {
        // The property variants take a PropertyCompoundFilter and store its rendered text the same
        // way.
        this.documentPropertyFilter = propertyFilter.render();
    }

    public void setFileContentPropertyFilter(PropertyCompoundFilter propertyFilter) {
        this.fileContentPropertyFilter = propertyFilter.render();
    }

    public String getDocumentFilter() {
        return documentFilter;
    }

    public void setDocumentFilter(String documentFilter) {
        this.documentFilter = documentFilter;
    }

    public String getDocumentPropertyFilter() {
        return documentPropertyFilter;
    }

    public void setDocumentPropertyFilter(String documentPropertyFilter) {
        this.documentPropertyFilter = documentPropertyFilter;
    }

    public String getFileContentFilter() {
        return fileContentFilter;
    }

    public void setFileContentFilter(String fileContentFilter) {
        this.fileContentFilter = fileContentFilter;
    }

    public String getFileContentPropertyFilter() {
        return fileContentPropertyFilter;
    }

    public void setFileContentPropertyFilter(String fileContentPropertyFilter) {
        this.fileContentPropertyFilter = fileContentPropertyFilter;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
