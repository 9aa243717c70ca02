/*
 * Supplies the insert SQL for the tags table and binds one TagModel to its six placeholders, with
 * variant choosing the conflict rule. The two methods work as a pair: m gives the statement text,
 * and c fills a prepared statement whose parameter positions follow that text's column order.
 */
package app.autoreply.rulestore;

import app.autoreply.dao.DataConverters;
import app.storage.SqlStatement;
import com.prilavex.autoreply.models.TagModel;

public final class TagInsertAdapter extends com.bumptech.glide.e_2 {
  public final int variant;

  public final TagDao tagDao;

  public TagInsertAdapter(TagDao paramTagDao, int paramInt) {
      super();
      this.variant = paramInt;
      this.tagDao = paramTagDao;
  }

  /**
   * Variant 0 uses INSERT OR REPLACE, so a row that clashes on a unique key is replaced; other
   * variants use INSERT OR ABORT, which fails the statement instead. nullif(?, 0) turns an id of 0
   * into NULL, so a tag with id 0 is inserted with a NULL id.
   */
  @Override
  public final String m() {
      if (this.variant == 0)
        return "INSERT OR REPLACE INTO `tags` (`tagTitle`,`message`,`isActive`,`id`,`createDate`,`updateDate`) VALUES (?,?,?,nullif(?, 0),?,?)";
      return "INSERT OR ABORT INTO `tags` (`tagTitle`,`message`,`isActive`,`id`,`createDate`,`updateDate`) VALUES (?,?,?,nullif(?, 0),?,?)";
  }

  @Override
  public final void c(SqlStatement paramSqlStatement, Object paramObject) {
    if (this.variant == 0) {
      TagModel paramTagModel = (TagModel)paramObject;
      DataConverters converters = (DataConverters) this.tagDao.converters;
      // Title and message bind as SQL NULL when absent, so a missing title stays NULL in the row
      // rather than becoming text.
      if (paramTagModel.getTagTitle() == null) {
        paramSqlStatement.bindNull(1);
      } else {
        paramSqlStatement.bindText(1, paramTagModel.getTagTitle());
      }
      if (paramTagModel.getMessage() == null) {
        paramSqlStatement.bindNull(2);
      } else {
        paramSqlStatement.bindText(2, paramTagModel.getMessage());
      }
      // isActive is stored as an integer: true binds 1 and false binds 0.
      paramSqlStatement.bindLong(3, (long) (paramTagModel.isActive() ? 1 : 0));
      paramSqlStatement.bindLong(4, paramTagModel.getId());
      // Dates are bound as the text formatDate produces, at positions 5 and 6 for createDate and
      // updateDate.
      paramSqlStatement.bindText(5, converters.formatDate(paramTagModel.getCreateDate()));
      paramSqlStatement.bindText(6, converters.formatDate(paramTagModel.getUpdateDate()));
    } else {
      TagModel paramTagModel = (TagModel)paramObject;
      DataConverters converters = (DataConverters) this.tagDao.converters;
      if (paramTagModel.getTagTitle() == null) {
        paramSqlStatement.bindNull(1);
      } else {
        paramSqlStatement.bindText(1, paramTagModel.getTagTitle());
      }
      if (paramTagModel.getMessage() == null) {
        paramSqlStatement.bindNull(2);
      } else {
        paramSqlStatement.bindText(2, paramTagModel.getMessage());
      }
      paramSqlStatement.bindLong(3, (long) (paramTagModel.isActive() ? 1 : 0));
      paramSqlStatement.bindLong(4, paramTagModel.getId());
      paramSqlStatement.bindText(5, converters.formatDate(paramTagModel.getCreateDate()));
      paramSqlStatement.bindText(6, converters.formatDate(paramTagModel.getUpdateDate()));
    }
  }
}
