// Stand-in for TreeEntity of the maker's library shz.orm, which can't be had here: base class of entities with a parent.
package shz.orm.entity;

public abstract class TreeEntity {
}
