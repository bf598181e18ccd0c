/*
 * Checks the SQL text that each filter type renders: the builder's and-combinations of comparison
 * filters, and the in, like, between and nullness filters, both plain and negated with not().
 */
package cn.net.dorrifen.cm.client;

import cn.net.dorrifen.cm.client.query.main.BetweenFilter;
import cn.net.dorrifen.cm.client.query.main.FilterBuilder;
import cn.net.dorrifen.cm.client.query.main.InFilter;
import cn.net.dorrifen.cm.client.query.main.LikeFilter;
import cn.net.dorrifen.cm.client.query.main.NullnessFilter;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class FilterTest {

    @Test
    void filtersRenderTheirSql() {
        FilterBuilder filters = new FilterBuilder();
        // The builder wraps each operand of and in parentheses, and comparison values are inserted
        // as given, so "1" stays unquoted.
        assertEquals("(a = 1) and (b <> 2)", filters.and(filters.equal("a", "1"), filters.notEqual("b", "2")).render());
        assertEquals("(a > 1) and (b < 2)", filters.and(filters.greaterThan("a", "1"), filters.lessThan("b", "2")).render());
        assertEquals("(a >= 1) and (b <= 2)",
                filters.and(filters.greaterThanOrEqual("a", "1"), filters.lessThanOrEqual("b", "2")).render());
        // String values are single-quoted with any embedded quote doubled, so O'Brien becomes
        // 'O''Brien'; numbers of any type render bare, in the order they were added.
        assertEquals("state in ('a', 'O''Brien')", new InFilter("state").value("a").value("O'Brien").render());
        assertEquals("size in (3, 1, 2.5)", new InFilter("size").value(3L).value(1).value(2.5).render());
        // Unlike InFilter values, the like pattern is inserted as given, so the caller supplies
        // its quotes.
        assertEquals("name like '%a'", new LikeFilter("name", "'%a'").render());
        assertEquals("name not like '%a'", new LikeFilter("name", "'%a'").not().render());
        assertEquals("n between 1 and 9", new BetweenFilter("n", "1", "9").render());
        assertEquals("n not between 1 and 9", new BetweenFilter("n", "1", "9").not().render());
        assertEquals("state is null", new NullnessFilter("state").render());
        assertEquals("state is not null", new NullnessFilter("state").not().render());
    }
}
