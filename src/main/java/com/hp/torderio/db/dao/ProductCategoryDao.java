/*
 * Holds the product category list in Room. insert writes a whole list in one call, replacing rows
 * whose primary key already exists, so a refresh that must also drop stale categories calls
 * clearAll first.
 */
package com.hp.torderio.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.hp.torderio.model.product.ProductCategoryBean;

import java.util.List;

@Dao
public interface ProductCategoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<ProductCategoryBean> list);

    @Delete
    void delete(ProductCategoryBean value);

    @Update
    void update(ProductCategoryBean bean);

    @Query("delete from ProductCategoryBean")
    void clearAll();

    /**
     * The LiveData queries again and emits after each change to the table, so observers see
     * inserts and clearAll.
     */
    @Query("select * from ProductCategoryBean")
    LiveData<List<ProductCategoryBean>> getList();
}
